/*
 * Stand-in for the Wukong IM SDK's UserService (no registry serves the SDK): updates the signed-in
 * IM user's nickname and avatar.
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;

public interface UserService {
    void updateNickname(Callback<Void> callback, String nickname);

    void updateAvatar(Callback<Void> callback, String avatarUrl);
}

/*
 * Asynchronous vote calls, each sent as a POST with a JSON body and returning its result inside
 * MessageTo. They list votes matching a filter, fetch the items of one vote, and submit a user's
 * answer.
 */
package com.mivilia.common.api;

import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.vote.VoteAnswerParam;
import com.mivilia.ihome.module.vote.VoteFindParam;
import com.mivilia.ihome.module.vote.VoteItemParam;
import com.mivilia.ihome.module.vote.VoteItemTo;
import com.mivilia.ihome.module.vote.VoteTo;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * 投票接口
 */

public interface VoteApi {



    /**
     * The filter criteria travel in the request body, not the URL.
     */
    @POST("/api/v1/vote/list")
    void findVoteList(@Body VoteFindParam param,
                      Callback<MessageTo<List<VoteTo>>> callback);


    /**
     * Returns the list of items that belong to the vote described by the parameter.
     */
    @POST("/api/v1/vote/detail")
    void findVoteDetail(  @Body VoteItemParam param,
                               Callback<MessageTo<List<VoteItemTo>>> callback);

    /**
     * The server's reply to a submitted answer is a plain string.
     */
    @POST("/api/v1/vote/user_vote")
    void userVote( @Body VoteAnswerParam param,
                              Callback<MessageTo<String>> callback);
}

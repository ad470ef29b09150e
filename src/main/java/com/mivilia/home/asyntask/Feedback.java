/*
 * Declares callbacks that report a task's start, progress data, indeterminate mode, and its
 * success, failure or cancellation.
 */
package com.mivilia.home.asyntask;

public interface Feedback {

	public void start(CharSequence message);

	public boolean isAvailable();

	public void success(CharSequence result);

	public void failed(CharSequence result);

	public void cancel(CharSequence result);

	public void update(Object data);

	public void setIndeterminate(boolean b);

}

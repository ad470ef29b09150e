/*
 * Receives a GenericTask's lifecycle events: before execution, progress updates, cancellation, and
 * completion with its TaskResult.
 */
package com.mivilia.home.asyntask;

public interface TaskListener {

	public void onPreExecute(GenericTask task);

	public void onProgressUpdate(GenericTask task, Object taskResult);

	public void onCancelled(GenericTask task);

	public void onPostExecute(GenericTask task, TaskResult taskResult);

	public String getName();

}

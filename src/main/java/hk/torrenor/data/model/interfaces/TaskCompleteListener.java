/*
 * Callback that receives the request code and the parsed response object.
 */
package hk.torrenor.data.model.interfaces;

public interface TaskCompleteListener 
{
	
	public void onTaskComplete(byte methodName,Object response);
}

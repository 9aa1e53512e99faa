/*
 * Delivers a network request's lifecycle (start, progress, success or failure, file completion,
 * finish) to subclass callbacks. Each send method packs its arguments into an Object[] inside a
 * Message. sendMessage then posts it to a ResponderHandler on the chosen looper, or, in
 * pool-thread mode where handler is null, calls handleMessage at once on the sender's thread.
 * handleMessage unpacks the array by id and calls the matching on-method.
 */
package com.talralin.rm.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talralin.rm.tools.QLKLog;
import com.talralin.rm.tools.QLKUtils;

import java.io.File;

/**
 * 异步请求的处理基类
 * 对于提供统一的结果通知接口，子类可以根据需要决定是否处理这些结果
 */
public abstract class QLKHttpResponseHandler implements QLKHttpResponseHandlerInterface {

	private static final String TAG = QLKHttpResponseHandler.class.getSimpleName();
	
	/**
	 * Each send method and its handleMessage case must share an id and a payload layout; ids must
	 * stay distinct, and unknown ids fall through to the default case and are ignored.
	 */
	protected static final int START_MESSAGE 		 = 0;//开始发起网络请求
	protected static final int FINISH_MESSAGE 		 = 1;//网络请求结束
	protected static final int SUCCESS_MESSAGE 		 = 2;//网络请求返回成功
	protected static final int FAILURE_MESSAGE 		 = 3;//网络请求返回失败
	protected static final int PROGRESS_MESSAGE		 = 4;//网络请求返回进度
	protected static final int FILE_FINISH_MESSAGE	 = 5;//网络请求返回文件

	/**
	 * Null in pool-thread mode, which makes sendMessage dispatch inline instead of posting.
	 */
	private Handler			handler;       // 处理返回的消息的回调
	private Looper			looper;  
	private boolean			usePoolThread; // 是否使用线程池 

	/**
	 * 主构造方法
	 * @param looper 当前Handle使用哪一个的消息队列
	 * @param usePoolThread 是否借用线程池中的线程
	 */
	private QLKHttpResponseHandler(Looper looper, boolean usePoolThread) 
	{
		this.looper = null;
		// Looper mode needs a looper; on a thread without a prepared Looper, Looper.myLooper()
		// gives null and this check trips.
		if(!usePoolThread){
			QLKUtils.asserts(null != looper, "use looper thread, must call Looper.prepare() first!");
			
			this.looper = looper;
			handler     = new ResponderHandler(this, this.looper);  
		}
		else{
			QLKUtils.asserts(null == looper, "use pool thread, looper should be null!");
		}
		
		this.usePoolThread = usePoolThread;
	}
	
	/**
	 * 为当前线程创建一个handler
	 */
	public QLKHttpResponseHandler() {
		// The null looper is replaced with the calling thread's looper, so results go back to the
		// thread that created the handler.
		this((Looper)null);
	}
	
	/**
	 * 构造方法, 构建一个handler
	 * @param looper 期望使用哪一个线程的looper 的消息队列, 如果为NULL,则使用当前线程的looper
	 */
	public QLKHttpResponseHandler(Looper looper)
	{
		this(null == looper ? Looper.myLooper() : looper, false);		
	}
	
	/**
	 * 构造方法,构建handler
	 * @param usePoolThread 是否使用线程池,如果为false,则使用当前线程的looper
	 */
	public QLKHttpResponseHandler(boolean usePoolThread)
	{
		// true gives inline dispatch with no looper; false binds to the current thread's looper.
		this(usePoolThread ? null : Looper.myLooper(), usePoolThread);
	}
	
	//===============================Private Handler Class=========================================// 
	private static class ResponderHandler extends Handler 
	{
		private final QLKHttpResponseHandler mResponder;

		ResponderHandler(QLKHttpResponseHandler mResponder, Looper looper) {
			super(looper);
			this.mResponder = mResponder;
		}
		
		@Override
		public void handleMessage(Message msg) {
			mResponder.handleMessage(msg);
		}
	}
	
	//===============================Interface=========================================//  
	/**
	 * 在网络请求开始时执行
	 */
	public void onStart() {}

	/**
	 * 在网络请求完成时执行(成功或者失败)
	 */
	public void onFinish() {}
	
	/**
	 * 在网络请求返回成功时执行
	 * @param statusCode the status code of the response
	 * @param responseBody the body of the HTTP response from the server
	 */
	public abstract void onSuccess(int statusCode, String responseBody);
	
	/**
	 * 在网络请求返回失败时执行
	 * @param statusCode the status code of the response
	 * @param responseBody the response body, if any
	 * @param error  the underlying cause of the failure
	 */
	public abstract void onFailure(int 	  statusCode,
									String 	  responseBody,
								  Throwable error);

	/**
	 * 网络请求返回进度时调用
	 * @param progress  当前返回的进度
	 * @param total   总大小
	 */
	public void onProgress(long progress, long total){}
	
	/**
	 * 网络请求返回文件结束时调用
	 * @param file   最终接收到的数据
	 */
	public void onFileFinish(File file){}
	
	/**
	 * 处理回调中抛出的异常
	 * @param error  回调中抛出的异常
	 */
	public void onUserException(Throwable error) {
		// By default a throwing callback is logged and rethrown wrapped in a RuntimeException, so
		// it escapes handleMessage: out of the Handler dispatch on a looper thread, or back into
		// the sender in pool mode.
		QLKLog.e(TAG, "User-space exception detected!", error);
		throw new RuntimeException(error);
	}
	
	//===============================QLKHttpResponseHandlerInterface=========================================//
	
	@Override
	public final void sendStartMessage() {
		sendMessage(obtainMessage(START_MESSAGE, null));
	}

	
	@Override
	public final void sendFinishMessage() {
		sendMessage(obtainMessage(FINISH_MESSAGE, null));
	}

	
	@Override
	public final void sendSuccessMessage(int statusCode, String responseBody) {
		// Payload {Integer status, String body}; for example (200, "{}") comes back as
		// onSuccess(200, "{}").
		sendMessage(obtainMessage(SUCCESS_MESSAGE, new Object[] { Integer.valueOf(statusCode), responseBody }));
	}

	
	/**
	 * Not an interface method; onFailure then receives a null error.
	 */
	public final void sendFailureMessage(int statusCode, String responseBody) {
		sendFailureMessage(statusCode, responseBody, null);
	}
	
	@Override
	public final void sendFailureMessage(	int 	 statusCode,
											String 	 responseBody,
											Throwable error) {
		sendMessage(obtainMessage(FAILURE_MESSAGE, new Object[] { Integer.valueOf(statusCode), responseBody, error }));
	}

	
	@Override
	public void sendProgressMessage(long progress, long total) {
		// Not final, so subclasses may replace progress delivery; payload {Long progress, Long
		// total}, unboxed in handleMessage.
		sendMessage(obtainMessage(PROGRESS_MESSAGE, new Object[] { Long.valueOf(progress), Long.valueOf(total) }));
	}
	
	@Override
	public void sendFileFinishMessage(File file){
		sendMessage(obtainMessage(FILE_FINISH_MESSAGE, new Object[]{file}));
	}
	
	//===============================Protected=========================================//
	/**
	 * 消息处理的回调
	 */
	protected void handleMessage(Message msg) {
		// Also catches a ClassCastException from a payload whose layout does not match its id, and
		// sends it to onUserException.
		try 
		{
			switch(msg.what)
			{
				case START_MESSAGE:{			
					onStart();
				}
				break;
				
				case FINISH_MESSAGE:{
					onFinish();
				}
				break;
				
				case SUCCESS_MESSAGE:{
					Object[] response = (Object[]) msg.obj;
					onSuccess(((Integer) response[0]).intValue(), (String) response[1]);
				}
				break;
	
				case FAILURE_MESSAGE:{
					Object[] response = (Object[]) msg.obj;
					onFailure(	((Integer) response[0]).intValue(), 
								(String)   response[1], 
								(Throwable)response[2]);
				}
				break;
	
				case PROGRESS_MESSAGE:{
					Object[] response = (Object[]) msg.obj;
					onProgress((Long) response[0], (Long) response[1]);				
				}
				break;
				
				case FILE_FINISH_MESSAGE:{
					Object[] response = (Object[]) msg.obj;
					onFileFinish((File) response[0]);				
				}
				break;
				
				default:
					break;
			}
		} 
		catch (Throwable error) {
			onUserException(error);
		}
	}
	
	protected void sendMessage(Message msg) {
		// Inline mode: the callback runs before the send method returns.
		if (null == handler)  
			handleMessage(msg);
		else if(Thread.currentThread().isInterrupted() == false)
		{
			QLKUtils.asserts(null != handler, "handler should not be null!");
			// Reached only if the sending thread is not interrupted; otherwise the message is
			// dropped and no callback runs.
			handler.sendMessage(msg);
		}
	}
	
	protected Message obtainMessage(int responseMessageId, Object responseMessageData) {
		// With a null handler the message's target is null, which is fine because inline mode
		// never posts it.
		return Message.obtain(handler, responseMessageId, responseMessageData);
	}
}

package com.zalvilor.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executors;

public class BitmapUtils {

	
	/**
	 * 通过bitmap和参数的旋转来获得旋转后的bitmap
	 * @param rotation 旋转角度
	 * @param bmp 需要旋转的图片
	 * @return 旋转好的图片
	 */
	public static Bitmap rotateBitmap(int rotation,Bitmap bmp){
		Matrix matrix = new Matrix();//创建操作图片用的matrix对象
		matrix.postRotate(rotation);//执行图片的旋转动作
		// Rotation is in degrees. createBitmap returns a new bitmap sized to the rotated bounds,
		// so 90 swaps width and height.
		return Bitmap.createBitmap(bmp, 0, 0,//创建并返回旋转后的位图对象
				bmp.getWidth(), bmp.getHeight(), matrix, true); 
	}
	
	
	 /**
     * 捕捉视图承载的内容
     * @param v view instance to take a screenshot of
     * @return screenshot bitmap
     */
    public static Bitmap captureView(View v) {
    	// Drops the old cache, then measures unconstrained and lays out at the origin. This gives
    	// a view that is not attached its natural size before capture.
    	v.destroyDrawingCache();
    	v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),                
                  View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));    
    v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());       
    v.setDrawingCacheEnabled(true);                                                        
    // The bitmap belongs to the view's drawing cache.
    return v.getDrawingCache(true);      	
    }
	
    /**
     * 把图片按照指定的基准大小进行数据压缩
     * @param filePath 要压缩的源文件地址
     * @param fileSizeKB 要压缩到什么程度,单位为KB
     * @param rotation 压缩图同时可以选择是否需要旋转
     * @see CompressCallback
     */
    public static void compressAsync(String filePath,int fileSizeKB,int rotation,CompressCallback callback) {         
        // Each call creates its own cached pool and runs one task on it.
        Executors.newCachedThreadPool().submit(new CompressTask(filePath,fileSizeKB,rotation,callback));
    } 	
 

    /**
     * 在后台线程中执行位图压缩操作的Task
     * 完成后通过回调把结果返回给调用方
     */
    public static class CompressTask implements Runnable{
       
    	private String path; 
        private int maxSizeKb;
        private int rotation;
        private CompressCallback callback;
        
        public CompressTask(String dist,int kb,int rot,CompressCallback cb) {
        	path = dist;
        	maxSizeKb = kb;
        	rotation = rot;
        	callback = cb;
		}

		@Override
		public void run() {
			int quality = 10;            
            File file = new File(path);  
            // Integer KB that rounds down, for example 1535 bytes gives 1. Files at or under
            // maxSizeKb, and files that do not decode as an image, are left untouched.
            long size= file.length()/1024;
            Bitmap bmp;
            if(size>maxSizeKb && (bmp = BitmapFactory.decodeFile(path)) != null){//单位为KB，去读取图片
                bmp = BitmapUtils.rotateBitmap(rotation, bmp);//旋转图片
                ByteArrayOutputStream stream = new ByteArrayOutputStream();    
                bmp.compress(Bitmap.CompressFormat.JPEG, 10, stream);//按质量压缩，把压缩后的数据存放到stream中 
                int len = stream.toByteArray().length/1024;
                // Raises quality in steps of 5 from 10 while the output stays under maxSizeKb. It
                // stops at the first result of at least maxSizeKb KB, or at quality 100.
                while(len<maxSizeKb && quality<=100){ 
                    stream.reset();
                    bmp.compress(Bitmap.CompressFormat.JPEG, quality, stream);//按质量压缩，把压缩后的数据存放到stream中 
                    quality=quality+5;
                    len = stream.toByteArray().length/1024;
                } 
                //保存压缩好的文件
                try {
                	// Writes to a .tmp file first; the original is deleted and replaced only after
                	// the write succeeds.
                	File save = new File(path+".tmp");
					FileOutputStream fos = new FileOutputStream(save);
					try {
						fos.write(stream.toByteArray());
					} finally {
						fos.close();
					}
					file.delete();
					save.renameTo(new File(path));
					bmp.recycle();
				} catch (IOException e) {e.printStackTrace(); new File(path+".tmp").delete();} 
            }
            
            // Called with the original path whether or not compression ran or saving failed.
            if(callback!=null){
            	callback.postResult(path);
            }
		}    	
    }
    
    /**
     * 图片压缩的回调接口
     */
    public static class CompressCallback{
    	//可以自定义消息发送的循环
    	private Handler handler;
    	/**
    	 * With a Looper on the constructing thread, onCompressed runs on that thread. Without one,
    	 * it runs on the worker thread.
    	 */
    	public CompressCallback(){
    		//如果在looper线程中，则生成该线程上的handler
    		if(Looper.myLooper()!=null){
    			handler=new Handler(){
        			@Override
        			public void handleMessage(Message msg) {
        				CompressCallback.this.handleMessage2(msg);
        			}	
        		};
    		}
    	}
    	
    	protected void postMessage(Message msg){
    		if(handler!=null){
    			handler.sendMessage(msg);
    		}else{
    			handleMessage2(msg);
    		}
    	}
    	
    	protected void postResult(String path){
    		Message msg =  Message.obtain();
    		// what=1 is the only message handleMessage2 acts on.
    		msg.what=1;
    		Bundle data = new Bundle();
    		data.putString("path", path);
    		msg.setData(data);
    		postMessage(msg);
    	}
    	
    	protected void handleMessage2(Message msg){
    		switch (msg.what) {
    		case 1:
    			Bundle b=msg.peekData();
    			String path = b.getString("path");
    			onCompressed(path);
    			break;
			}
    	}
    	
    	/**
    	 * 位图压缩完成后会调用这个方法
    	 * @param path 压缩后的目标文件地址
    	 */
    	public void onCompressed(String path){}
    }
}

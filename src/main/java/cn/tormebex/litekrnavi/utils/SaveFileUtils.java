package cn.tormebex.litekrnavi.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SaveFileUtils {
	/**
	 *  读取asset目录下文件
	 * @return content
	 */
	public static String readAssetsTxt(Context context,String fileName){
	    // SaveFile.readAssetsTxt hands on to this: the whole asset is decoded as UTF-8, and "" is returned
	    // on IOException.
	    try {  
	            //Return an AssetManager instance for your application's package  
	            InputStream is = context.getAssets().open(fileName);  
	            int size = is.available();  
	            // Read the entire asset into a local byte buffer.  
	            ByteArrayOutputStream bos = new ByteArrayOutputStream(size);
	            byte[] buffer = new byte[8192];
	            int n;
	            while ((n = is.read(buffer)) != -1) {
	                bos.write(buffer, 0, n);
	            }
	            is.close();  
	            // Convert the buffer into a string.  
	            String text = new String(bos.toByteArray(), "utf-8");  
	            
	            return text;
	        } catch (IOException e) {  
	            e.printStackTrace();
	        } 
	    return "";
	 }
	
}

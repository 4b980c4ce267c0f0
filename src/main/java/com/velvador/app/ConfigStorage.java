/*
 * Persists string settings in a private file named config inside the app's config directory,
 * through one lazily created singleton. Each getProperty or setProperty call reloads the whole
 * file, and setProperty writes all of it back.
 */
package com.velvador.app;

import android.content.Context;

import com.velvador.util.XProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 配置持久化
 *
 */
public class ConfigStorage {
	
	private Context context;
	private static ConfigStorage instance;
	
	/**
	 * The context given on the first call is kept; later arguments are ignored.
	 */
	public static ConfigStorage getInstance(Context context){
		if(instance == null){
			instance = new ConfigStorage();
			instance.context = context;
		}
		return instance;
	}
	
	private void saveProperties(XProperties properties){
		FileOutputStream fos = null;
		try{
			File dirConf = context.getDir("config", Context.MODE_PRIVATE);
			File conf = new File(dirConf, "config");
			fos = new FileOutputStream(conf);
			properties.store(fos, null);
			fos.flush();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try{ fos.close(); }catch(Exception e){}
		}
	}
	
	/**
	 * Any exception, including a missing file, is swallowed and leaves an empty XProperties, so
	 * the result is never null.
	 */
	public XProperties loadProperties(){
		FileInputStream fis = null;
		XProperties properties = new XProperties();
		try{
			File dirConf = context.getDir("config", Context.MODE_PRIVATE);
			fis = new FileInputStream(dirConf.getPath() + File.separator + "config");
			properties.load(fis);
		}catch(Exception e){}
		finally{
			try{ if(fis != null) fis.close(); } catch(Exception e){}
		}
		return properties;
	}
	public String getProperty(String key){
		XProperties pro = loadProperties() ;
		if(pro != null)
		{
			return pro.getProperty(key);
		}
		return null ;
	}
	
	public void setProperty(String key,String value){
		XProperties p = this.loadProperties();
		p.setProperty(key, value);
		this.saveProperties(p);
	}
}

/*
 * Keeps a properties file in a private app directory named after the file. load reads it into a
 * new XProperties, and reset overwrites it with an empty set. save is private, so reset is the
 * only way this class writes the file. An empty name falls back to "settings".
 */
package com.zalvilor.image;

import android.content.Context;

import com.velvador.util.StringUtils;
import com.velvador.util.XProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class SettingsStore {
	private Context context;
	private String fileName;

	public SettingsStore(Context context,String fileName) {
		this.context = context;
		this.fileName = StringUtils.isEmpty(fileName)?"settings":fileName;
	}
	private void save(XProperties properties) {
		FileOutputStream outputStream = null;
		try {
			// getDir creates the directory if it is missing, and the file of the same name lives
			// inside it.
			File dir = context.getDir(fileName, Context.MODE_PRIVATE);
			File settingsFile = new File(dir, fileName);
			outputStream = new FileOutputStream(settingsFile);
			properties.store(outputStream, null);
			outputStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				outputStream.close();
			} catch (Exception e) {
			}
		}
	}

	public XProperties load() {
		XProperties properties = new XProperties();
		FileInputStream fis = null;
		try {
			File dir = context.getDir(fileName,
					Context.MODE_PRIVATE);

			fis = new FileInputStream(dir.getPath() + File.separator
					+ fileName);
			properties.load(fis);
		} catch (Exception e) {
		} finally {
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		return properties;
	}

	public void reset() {
		XProperties p = load();
		p.clear();
		save(p);
	}
}

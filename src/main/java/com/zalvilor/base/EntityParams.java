/*
 * Collects request parameters, including the bean properties of an entity. putEntity reads each
 * property through a bean wrapper and adds it under its property name, as text, as a file, or as
 * an empty string when null, then returns this for chaining. hasParam looks only at text
 * parameters.
 */
package com.zalvilor.base;

import com.velvador.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import net.sf.juffrou.reflect.BeanWrapperContext;
import net.sf.juffrou.reflect.JuffrouBeanWrapper;
import net.tsz.afinal.http.AjaxParams;

import org.joda.time.DateTime;

/**
 *  继承自AjaxParams,并可以将实体类作为参数数据加入
 */
public class EntityParams extends AjaxParams{
	/**
	 * 实体参数列表的构造方法
	 */
	public static EntityParams create()
	{
		return new EntityParams();
	}
	/**
	 * 通过一个实体对象来增加参数
	 * @param model 实体模型
	 * @return
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public EntityParams putEntity(EntityBase model){
		JuffrouBeanWrapper wrapper = new JuffrouBeanWrapper(BeanWrapperContext.create(model.getClass()));
		wrapper.setBean(model);
		for(String n:wrapper.getPropertyNames()){
			Object value = wrapper.getValue( n );
			if( value == null )
			{
				put(n, "");
				continue;
			}
            // The class is compared exactly, so subclasses of Date or DateTime fall through to
            // toString.
            Class i = value.getClass();
            if(i==Date.class){
            	Date d = (Date) value;
            	// A date is sent as epoch milliseconds in text, for example 1000 ms gives "1000".
            	put(n,d.getTime()+"");
            }else if(i==DateTime.class){
            	DateTime d = (DateTime)value;
            	put(n,d.getMillis()+"");
            }else if(i==File.class){
            	// If adding the file fails, the error is printed and the property is left out.
            	try {
					put(n,(File)value);
				} catch (IOException e) {
					e.printStackTrace();
				}
            }else
            	put(n,value.toString());
		}
		return this;
	}
	/**
	 * 检测是否有参数
	 * @param key
	 * @return true 说明该参数已经存在,false 该参数还不存在,可以添加
	 */
	public boolean hasParam(String key){
		// A null or empty key always reports false.
		if(StringUtils.isEmpty(key))
			return false;
		// Only a text parameter of exactly this name counts, so "id" does not match "userid".
		return urlParams.containsKey(key);
	}
}

/*
 * Generic response envelope: a status code and message travel with a payload of any type T, plus a
 * no-more-data flag and a total page count for paged loads.
 */
package com.velvador.bean.base;

import java.io.Serializable;

public class Result<T> implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 0：操作结果，0 失败，1成功，其他错误代码。<br>
	 */
	private int result;
	/**
	 * 1: 操作结果描述
	 */
	private String msg;
	/**
	 * 2: 数据集
	 */
	private T list;
	/**
	 * 3: 代表主页数据全部加载完毕，没有更多数据
	 */
	private int hdtsbz;
	/**
	 * 4: 数据总页数
	 */
	private int totalpage;
	

	public int getHdtsbz() {
		return hdtsbz;
	}

	public T getList() {
		return list;
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * All int fields start at 0, so a Result that never got setResult reports 0, which the result
	 * field's note lists as failure.
	 */
	public int getResult() {
		return result;
	}
	
	public int getTotalpage() {
		return totalpage;
	}

	public void setHdtsbz(int hdtsbz) {
		this.hdtsbz = hdtsbz;
	}

	public void setList(T list) {
		this.list = list;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(int result) {
		this.result = result;
	}
	
	public void setTotalpage(int totalpage) {
		this.totalpage = totalpage;
	}

}

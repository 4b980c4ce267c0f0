package com.velvador.bean.v1;

/**
 * 分页的用户请求基类
 */

public class BaseUserPageRequest extends BaseUserRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * 当前页，从1开始
	 */
	public int currentPage = 1;

	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * No range check: values below 1 are stored as given.
	 */
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

}

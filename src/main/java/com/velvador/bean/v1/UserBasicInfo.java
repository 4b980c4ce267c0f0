package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

/**
 * 用户基本信息（头像、昵称、用户id），在界面之间传递
 */

public class UserBasicInfo extends EntityBase {

	private static final long serialVersionUID = 1L;

	/**
	 * 头像地址
	 */
	public String avatar;

	/**
	 * 昵称
	 */
	public String nickname;

	/**
	 * 用户id
	 */
	public String user_id;

	public String getAvatar() {
		return avatar;
	}

	public String getNickname() {
		return nickname;
	}

	/**
	 * Accessor names keep the underscore of user_id. Renaming the field means renaming both
	 * accessors.
	 */
	public String getUser_id() {
		return user_id;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}

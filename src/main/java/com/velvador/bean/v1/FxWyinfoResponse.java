/*
 * Profile-style response: flat String fields describe one user, and hdlist nests that user's
 * interaction items as HdListItem beans, each with its own id, label, color, text and two image
 * URLs. hdlist starts as an empty ArrayList, so a response whose list was never replaced returns
 * an empty list rather than null.
 */
package com.velvador.bean.v1;

import com.zalvilor.base.EntityBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Fx Wyinfo加载成功后返回的Bean
 */

public class FxWyinfoResponse extends EntityBase {

	private static final long serialVersionUID = 1L;

	/**
	 * 当前地区
	 */
	public String dq;
	/**
	 * 常用发布范围
	 */
	public String fbq;
	/**
	 * 行业
	 */
	public String hy;
	/**
	 * 交流聚合
	 */
	public String jqjh;
	/**
	 * 累计聚合
	 */
	public String ljjh;
	/**
	 * 用户昵称
	 */
	public String nc;
	/**
	 * 保留
	 */
	public String type;
	/**
	 * 性别, 默认-1位置 0 男 1 女
	 */
	public String xb;
	/**
	 * 用户头像
	 */
	public String yhtx;
	/**
	 * 互动消息列表
	 */
	public List<HdListItem> hdlist = new ArrayList<FxWyinfoResponse.HdListItem>();

	public String getDq() {
		return dq;
	}

	public String getFbq() {
		return fbq;
	}

	/**
	 * Returns the live list, not a copy; adding to or removing from the result changes this
	 * response.
	 */
	public List<HdListItem> getHdlist() {
		return hdlist;
	}

	public String getHy() {
		return hy;
	}

	/**
	 * jqjh and ljjh are held as Strings; nothing here converts or validates them, so callers must
	 * parse before any arithmetic.
	 */
	public String getJqjh() {
		return jqjh;
	}

	public String getLjjh() {
		return ljjh;
	}

	public String getNc() {
		return nc;
	}

	public String getType() {
		return type;
	}

	public String getXb() {
		return xb;
	}

	public String getYhtx() {
		return yhtx;
	}

	public void setDq(String dq) {
		this.dq = dq;
	}

	public void setFbq(String fbq) {
		this.fbq = fbq;
	}

	/**
	 * Stores the given reference as is; passing null undoes the empty-list default, and later
	 * getHdlist calls then return null.
	 */
	public void setHdlist(List<HdListItem> hdlist) {
		this.hdlist = hdlist;
	}

	public void setHy(String hy) {
		this.hy = hy;
	}

	public void setJqjh(String jqjh) {
		this.jqjh = jqjh;
	}

	public void setLjjh(String ljjh) {
		this.ljjh = ljjh;
	}

	public void setNc(String nc) {
		this.nc = nc;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setXb(String xb) {
		this.xb = xb;
	}

	public void setYhtx(String yhtx) {
		this.yhtx = yhtx;
	}

	/**
	 * Static nested bean, so items can be created without an outer FxWyinfoResponse instance; its
	 * six fields match those of HdListResponse.
	 */
	public static class HdListItem extends EntityBase {

		/**
		 * Nested classes are serialized as separate classes, so this item needs its own UID.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * 原始图片地址
		 */
		public String bigtburl;
		/**
		 * 标签
		 */
		public String bq;
		/**
		 * 颜色
		 */
		public String color;
		/**
		 * 活动标号
		 */
		public String hdid;
		/**
		 * 广播内容
		 */
		public String nr;
		/**
		 * 图片地址
		 */
		public String tburl;


		public String getBigtburl() {
			return bigtburl;
		}


		public String getBq() {
			return bq;
		}


		public String getColor() {
			return color;
		}


		public String getHdid() {
			return hdid;
		}


		public String getNr() {
			return nr;
		}


		public String getTburl() {
			return tburl;
		}


		public void setBigtburl(String bigtburl) {
			this.bigtburl = bigtburl;
		}


		public void setBq(String bq) {
			this.bq = bq;
		}


		public void setColor(String color) {
			this.color = color;
		}


		public void setHdid(String hdid) {
			this.hdid = hdid;
		}


		public void setNr(String nr) {
			this.nr = nr;
		}


		public void setTburl(String tburl) {
			this.tburl = tburl;
		}
		
	}

}

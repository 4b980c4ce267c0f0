/*
 * Holds a single TICKETID string on top of EntityBase, readable as a public field or through its
 * getter and setter.
 */
package com.velvador.bean;

import com.zalvilor.base.EntityBase;

public class RegRes extends EntityBase
{

	private static final long serialVersionUID = 1L;
	public String TICKETID;
		
	public RegRes()
	{
		
	}
    public String getTICKETID() {
		return TICKETID;
	}
	public void setTICKETID(String tICKETID) {
		TICKETID = tICKETID;
	}

}

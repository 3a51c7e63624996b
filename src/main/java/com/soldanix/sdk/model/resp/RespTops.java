/*
 * Pairs two RespIndexTopN ranking lists, sales and ins, in a Resp. Both start empty, and the
 * two-argument constructor or the setters replace them.
 */
package com.soldanix.sdk.model.resp;

import java.util.ArrayList;
import java.util.List;

public class RespTops extends Resp {
	private static final long serialVersionUID = -7485653452610900144L;
	private List<RespIndexTopN> sales = new ArrayList<RespIndexTopN>();
	private List<RespIndexTopN> ins = new ArrayList<RespIndexTopN>();

	public RespTops(){
		
	}
	
	/**
	 * Stores the given list references unchanged; passing null replaces the empty defaults with
	 * null.
	 */
	public RespTops(List<RespIndexTopN> sales,List<RespIndexTopN> ins){
		this.sales = sales;
		this.ins = ins;
	}
	
	public List<RespIndexTopN> getSales() {
		return sales;
	}
	public List<RespIndexTopN> getIns() {
		return ins;
	}
	public void setSales(List<RespIndexTopN> sales) {
		this.sales = sales;
	}
	public void setIns(List<RespIndexTopN> ins) {
		this.ins = ins;
	}
}

package com.mivilia.ihome.module.apartment;

import java.io.Serializable;
import java.util.Map;

/**
 * Serializable holder of two string maps. With no serialVersionUID declared, Java derives one from
 * the class structure, so changing its members changes that id.
 */
public class HomeMenuTo implements Serializable {

	private Map<String,String> modelShop;
	private Map<String,String> modelExpress;
	public void setModelExpress(Map<String, String> modelExpress) {
		this.modelExpress = modelExpress;
	}
	public void setModelShop(Map<String, String> modelShop) {
		this.modelShop = modelShop;
	}
	public Map<String, String> getModelShop() {
		return modelShop;
	}
	public Map<String, String> getModelExpress() {
		return modelExpress;
	}
	

	
}

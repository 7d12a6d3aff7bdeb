/*
 * Serializable settings record holding an app type, a module, a company id and an active flag. Its
 * fields start at zero, empty strings and false. The empty() factory builds a fresh instance with
 * those same values.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

import java.io.Serializable;

public class AppModelSetting implements Serializable {

	private int appType = 0;
	private int moduleId = 0;
	private String appTypeName = "";
	private String moduleName = "";
	private int companyId = 0;
	/**
	 * Read through isActiveInactive() and written through setActiveInactive(); the getter shares
	 * the field's name.
	 */
	private boolean isActiveInactive = false;

	/**
	 * Sets explicitly the same values the field initializers already give. Each call returns a new
	 * object, so one caller changing its copy never affects another's.
	 */
	public static AppModelSetting empty() {
		AppModelSetting appModelSetting = new AppModelSetting();
		appModelSetting.setAppType(0);
		appModelSetting.setModuleId(0);
		appModelSetting.setAppTypeName("");
		appModelSetting.setModuleName("");
		appModelSetting.setCompanyId(0);
		appModelSetting.setActiveInactive(false);
		return appModelSetting;
	}

	public int getAppType() {
		return appType;
	}

	public String getAppTypeName() {
		return appTypeName;
	}

	public int getCompanyId() {
		return companyId;
	}

	public int getModuleId() {
		return moduleId;
	}

	public String getModuleName() {
		return moduleName;
	}

	public boolean isActiveInactive() {
		return isActiveInactive;
	}

	public void setActiveInactive(boolean isActiveInactive) {
		this.isActiveInactive = isActiveInactive;
	}

	public void setAppType(int appType) {
		this.appType = appType;
	}

	public void setAppTypeName(String appTypeName) {
		this.appTypeName = appTypeName;
	}

	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}

	public void setModuleId(int moduleId) {
		this.moduleId = moduleId;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

}

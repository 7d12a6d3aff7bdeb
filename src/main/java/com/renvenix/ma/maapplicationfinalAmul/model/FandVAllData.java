/*
 * Serializable record of a financial year, a category name and id, a transaction id, a society id
 * and a quantity. The fields are public and also have getters and setters, so both routes reach
 * the same values. Fields start as empty strings or 0.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

import java.io.Serializable;

public class FandVAllData implements Serializable {

	/**
	 * A fixed value, so Java does not derive one from the class shape; compatible changes then
	 * keep stored instances readable.
	 */
	private static final long serialVersionUID = 3328021286404289529L;

	public int getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public int getFandVItemTransactionId() {
		return fandVItemTransactionId;
	}

	public String getFinYear() {
		return finYear;
	}

	public int getLandSocietyId() {
		return landSocietyId;
	}

	/**
	 * An int, so the quantity can only be a whole number.
	 */
	public int getQuantity() {
		return quantity;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setFandVItemTransactionId(int fandVItemTransactionId) {
		this.fandVItemTransactionId = fandVItemTransactionId;
	}

	public void setFinYear(String finYear) {
		this.finYear = finYear;
	}

	public void setLandSocietyId(int landSocietyId) {
		this.landSocietyId = landSocietyId;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	/**
	 * Declared after the accessors, which Java allows; these initializers still run on every
	 * construction before the constructor body.
	 */
	public String finYear = "";
	public String categoryName = "";
	public int fandVItemTransactionId = 0;
	public int categoryId = 0;
	public int landSocietyId = 0;
	public int quantity = 0;

}

/*
 * Public-field holder for one category: the int FandVCategoryId and the CategoryCode, SapCode and
 * CategoryName strings.
 */
package com.renvenix.ma.maapplicationfinalAmul.model.categories;

public class Categories {

    public int FandVCategoryId;
    public String CategoryCode,SapCode,CategoryName;
}

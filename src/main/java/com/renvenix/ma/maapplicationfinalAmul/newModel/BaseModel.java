/*
 * Empty Serializable base type, so that model subclasses such as GetApiModel can be serialized.
 */
package com.renvenix.ma.maapplicationfinalAmul.newModel;

import java.io.Serializable;

public class BaseModel implements Serializable {
}

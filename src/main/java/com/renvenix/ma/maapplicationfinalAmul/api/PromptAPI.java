/*
 * Extends API without overriding anything, so it returns API's empty defaults.
 */
package com.renvenix.ma.maapplicationfinalAmul.api;

public class PromptAPI extends API {
}

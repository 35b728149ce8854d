/*
 * Empty class with no fields or methods.
 */
package com.cydenex.ocen.bdi.comun.domain;

public class CenBdiWfGenerateManagerNoticeAction {

}

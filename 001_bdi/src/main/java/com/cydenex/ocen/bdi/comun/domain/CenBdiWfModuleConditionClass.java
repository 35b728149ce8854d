package com.cydenex.ocen.bdi.comun.domain;

import isf.servlets.BusinessRuleException;
import isf.servlets.Session;

import java.sql.Connection;
import java.util.Vector;

/**
 * CenBdiWfModuleCondition
 */
abstract public class CenBdiWfModuleConditionClass {

	/** variable con los identificadores */
	private Vector vIdRef = new Vector();

	/**
	 * 
	 * @param vIdRef
	 *            Id/IdRef
	 */
	public void setIdRef( Vector vIdRef ) {

	}

	/**
	 * 
	 * @return Id/idRef
	 */
	public Vector getIdRef() {
		return vIdRef;
	}

	/**
	 * @param connexion
	 *            conexion a BD
	 * @param oSession
	 *            Sesion WEB
	 * @param lIDEntity
	 *            identificador de la Entidad
	 * @param lIDGraph
	 *            identificador de la grafo
	 * @param strCodStep
	 *            codigo de la etapa del grafo
	 * @param strCodAction
	 *            codigo de la accion del grafo
	 * @return ReturnError con el error, si el retorno es NULL la valoración ha
	 *         sido true;
	 */
	abstract public ReturnError evaluateCondition( Connection connexion, Session oSession,
			Long lIDEntity, Long lIDGraph, String strCodStep, String strCodAction )
			throws BusinessRuleException;
	
	public class ReturnError{
		private int iCodError;
		private String strMesagge;
		
		public int getiCodError() {
			return iCodError;
		}
		public void setiCodError(int iCodError) {
			this.iCodError = iCodError;
		}
		public String getStrMesagge() {
			return strMesagge;
		}
		public void setStrMesagge(String strMesagge) {
			this.strMesagge = strMesagge;
		}
		
	}
}

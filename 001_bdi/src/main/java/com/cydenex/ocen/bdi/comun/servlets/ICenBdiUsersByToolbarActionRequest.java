/*
 * Reads a flat request of six fields: toolbar, accion, nodo, ind_ocensyp, ind_flg_empresa and
 * id_user. Five are returned as nullable String or Long values, with exists methods that treat
 * InvalidRequest or null as absent. id_user is read with the second argument true and returned as
 * a primitive long. The structure keeps its Session in a static field that writeSession replaces
 * for every instance.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiUsersByToolbarActionRequest extends Request, IValidable
{
	// Metodos de lectura
	public String getToolbar() throws InvalidRequest;
	public boolean existsToolbar();
	
	public String getAccion() throws InvalidRequest;
	public boolean existsAccion();
	
	public Long getNodo() throws InvalidRequest;
	public boolean existsNodo();
	
	public String getIndOcensyp() throws InvalidRequest;
	public boolean existsIndOcensyp();
	
	public String getIndFlgEmpresa() throws InvalidRequest;
	public boolean existsIndFlgEmpresa();
	
	public long getIdUser() throws InvalidRequest;
	public boolean existsIdUser();
	

	public static class __CenBdiUsersByToolbarAction__ extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;

		/**
		 * One static Session is shared by all instances; the anonymous subclass defines
		 * initialValue to create a new Session.
		 */
		static Session SESSION = new Session(){protected Session initialValue(){ return new Session(); }};

		protected __CenBdiUsersByToolbarAction__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// Every description is empty. The getters address the fields by offset plus positions
			// 0 to 5, in this order.
			ExchangeVariable simpleDefinitions[] =
				{
					new ExchangeVariable_String("toolbar", ""),
					new ExchangeVariable_String("accion", ""),
					new ExchangeVariable_Long("nodo", ""),
					new ExchangeVariable_String("ind_ocensyp", ""),
					new ExchangeVariable_String("ind_flg_empresa", ""),
					new ExchangeVariable_Long("id_user", "")
				};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenBdiUsersByToolbarAction__()
		{
			this("CenBdiUsersByToolbarAction", false, false);			
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Overwrites the static field, so a Session written through one instance is what
		 * readSession returns on every other instance.
		 */
		void writeSession(Session session) 
		{
			__CenBdiUsersByToolbarAction__.SESSION = session;
		}

		Session readSession()
		{
			return __CenBdiUsersByToolbarAction__.SESSION;
		}

		public String getToolbar() throws InvalidRequest
		{
			return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}

		public boolean existsToolbar()
		{
			try {
				return this.getToolbar() != null;
			} catch (InvalidRequest invReq) {
				return false;
			}
		}

		public String getAccion() throws InvalidRequest
		{
			return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}

		public boolean existsAccion()
		{
			try {
				return this.getAccion() != null;
			} catch (InvalidRequest invReq) {
				return false;
			}
		}
		
		/**
		 * nodo is one of the two Long fields and stays boxed, so its absence can be tested with
		 * null.
		 */
		public Long getNodo() throws InvalidRequest
		{
			return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
		}

		public boolean existsNodo()
		{
			try {
				return this.getNodo() != null;
			} catch (InvalidRequest invReq) {
				return false;
			}
		}

		public String getIndOcensyp() throws InvalidRequest
		{
			return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
		}

		public boolean existsIndOcensyp()
		{
			try {
				return this.getIndOcensyp() != null;
			} catch (InvalidRequest invReq) {
				return false;
			}
		}
		
		public String getIndFlgEmpresa() throws InvalidRequest
		{
			return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
		}

		public boolean existsIndFlgEmpresa()
		{
			try {
				return this.getIndFlgEmpresa() != null;
			} catch (InvalidRequest invReq) {
				return false;
			}
		}

		// Campo obligatorio: se lee como valor primitivo
		public long getIdUser() throws InvalidRequest
		{
			// The cast and longValue() run after the read. If the read returned null, unboxing
			// would throw NullPointerException rather than InvalidRequest.
			return ((Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], true)).longValue();
		}
		
		/**
		 * Reports presence by whether the read completes, and the value itself is never examined.
		 * Only InvalidRequest maps to false; any other exception propagates.
		 */
		public boolean existsIdUser()
		{
			try {
				this.getIdUser();
			} catch (InvalidRequest invReq) {
				return false;
			}
			return true;
		}

	}
}

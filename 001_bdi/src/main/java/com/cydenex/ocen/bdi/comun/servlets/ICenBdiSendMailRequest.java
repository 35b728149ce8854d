/*
 * Exposes the data of a send-mail request: a root structure with a single NodoDatos node carrying
 * a group number, a message text, an optional subject and an SMS flag. Callers reach the node
 * through getNodoDatos, which reads instance 0, and then read each field through its getter. The
 * number and flag getters cast and unbox the value they read, while the text getters return it as
 * read.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * This interface enables you to access and manage the data
 * specified by the user and passed to the service.
 * 
 */
public interface ICenBdiSendMailRequest extends Request, IValidable
{
	// --------------------------------------------------------------------
	/**
	 * Gets the value of field 'nodoDatos'.
	 * 
	 * @return NodoDatos
	 * @throws InvalidRequest
	 **/
	public NodoDatos getNodoDatos() throws InvalidRequest;

	public boolean existsNodoDatos();

	// --------------------------------------------------------------------
	static class __CenBdiSendMail__ extends ExchangeStructure3
	{
		/**
		 * Base index from appendComplexDefinitions; NodoDatos is at offset 0.
		 */
		private int nInitialComplexDefinition;

		protected __CenBdiSendMail__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
			complexDefinitions[0] = new NodoDatos();
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiSendMail__()
		{
			this("CenBdiSendMail", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public NodoDatos getNodoDatos() throws InvalidRequest
		{
			// Reads instance 0 only; NodoDatos is declared non-repeatable by its no-argument
			// constructor.
			return (NodoDatos) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		/**
		 * False when the node is null or when reading it throws InvalidRequest.
		 */
		public boolean existsNodoDatos()
		{
			try
			{
				return getNodoDatos() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
	}

	// --------------------------------------------------------------------
	static class NodoDatos extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;

		protected NodoDatos(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// This order sets the getter offsets: 0 grupo, 1 texto, 2 asunto, 3 sms; asunto is the
			// only one declared without the extra true argument that the other three pass.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[4];
			simpleDefinitions[0] = new ExchangeVariable_Long("grupo", "", true);
			simpleDefinitions[1] = new ExchangeVariable_String("texto", "", true);
			simpleDefinitions[2] = new ExchangeVariable_String("asunto", "");
			simpleDefinitions[3] = new ExchangeVariable_Boolean("sms", "", true);
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public NodoDatos()
		{
			this("NodoDatos", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		// --------------------------------------------------------------------
		/**
		 * Gets the value of field 'grupo'.
		 * 
		 * @return long
		 * @throws InvalidRequest
		 **/
		public long getGrupo() throws InvalidRequest
		{
			// Cast to Long and unboxed in one step, so a null from readFieldValue would throw
			// NullPointerException here rather than InvalidRequest.
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
		}

		/**
		 * Returns true whenever getGrupo finishes; it does not test for null, and a
		 * NullPointerException from the unboxing is not caught.
		 */
		public boolean existsGrupo()
		{
			try
			{
				getGrupo();
				return true;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		// --------------------------------------------------------------------
		/**
		 * Gets the value of field 'texto'.
		 * 
		 * @return String
		 * @throws InvalidRequest
		 **/
		public String getTexto() throws InvalidRequest
		{
			// Returned without unboxing, so a null value read here reaches the caller as null.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public boolean existsTexto()
		{
			try
			{
				return getTexto() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		// --------------------------------------------------------------------
		/**
		 * Gets the value of field 'asunto'.
		 * 
		 * @return String
		 * @throws InvalidRequest
		 **/
		public String getAsunto() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public boolean existsAsunto()
		{
			try
			{
				return getAsunto() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		// --------------------------------------------------------------------
		/**
		 * Gets the value of field 'sms'.
		 * 
		 * @return boolean
		 * @throws InvalidRequest
		 **/
		public boolean getSms() throws InvalidRequest
		{
			// Same single-step cast and unboxing as getGrupo, with Boolean in place of Long.
			return ((Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true)).booleanValue();
		}

		/**
		 * Like existsGrupo, this checks only that no InvalidRequest is thrown.
		 */
		public boolean existsSms()
		{
			try
			{
				getSms();
				return true;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
	}
}

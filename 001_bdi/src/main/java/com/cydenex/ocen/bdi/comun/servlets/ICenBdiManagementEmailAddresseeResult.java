/*
 * Describes the response to an email addressee maintenance as a tree of exchange structures. The
 * root `__CenBdiManagementEmailAddressee__` registers one repeatable EmailAddressee definition,
 * and callers add or remove addressee instances through the root. Each EmailAddressee holds three
 * simple variables (the addressee id, the email and the optimist lock), written through its
 * setters. Both classes find their definitions by the base offset returned when they were
 * appended, so the setters and the list methods depend on the order of the definition arrays.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Respuesta al mantenimiento de destinatarios de correo: los destinatarios dados de alta o modificados.
 */
public interface ICenBdiManagementEmailAddresseeResult extends Result, IValidable {

	public void addEmailAddressee(EmailAddressee instance) throws InvalidResult;
	public void removeEmailAddressee(int index) throws InvalidResult;

	/** Estructura raíz. */
	public static class __CenBdiManagementEmailAddressee__ extends ExchangeStructure3 {

		/**
		 * Base index returned by appendComplexDefinitions. Offset 0 from it is the EmailAddressee
		 * definition, the only one this class appends.
		 */
		private int nInitialComplexDefinition;

		protected __CenBdiManagementEmailAddressee__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// The local array is handed to the superclass. The methods below index the inherited
			// complexDefinitions field with the stored base.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new EmailAddressee() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Fixes the root name and marks it neither repeatable nor mandatory. The arranger is
		 * installed only after the delegated constructor has appended the definitions.
		 */
		public __CenBdiManagementEmailAddressee__() {
			this("CenBdiManagementEmailAddressee", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addEmailAddressee(EmailAddressee instance) throws InvalidResult {
			// Adds the instance to the EmailAddressee list, then passes the same definition to
			// updateComplexStructure. removeEmailAddressee follows the same two steps with an
			// index.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(instance);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeEmailAddressee(int index) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	/** Destinatario tratado. */
	public static class EmailAddressee extends ExchangeStructure3 {

		private int nInitialSimpleDefinition;

		protected EmailAddressee(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// This order fixes the offsets the setters use: 0 is id_correo_destinatarios, 1 is
			// email, 2 is optimist_lock. Inserting a variable in the middle shifts every later
			// setter.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Long("id_correo_destinatarios", ""),
					new ExchangeVariable_String("email", ""),
					new ExchangeVariable_Long("optimist_lock", ""),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public EmailAddressee() {
			// Passes true as bRepeatable, which matches the root adding several addressees instead
			// of writing a single instance.
			this("EmailAddressee", true, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void setIdCorreoDestinatarios(java.lang.Long idCorreoDestinatarios) throws InvalidResult {
			// Writes the value, then calls updateSimpleStructure on the same definition. The other
			// two setters repeat this pair at offsets 1 and 2.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], idCorreoDestinatarios);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setEmail(java.lang.String email) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], email);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

		public void setOptimistLock(java.lang.Long optimistLock) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], optimistLock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
	}
}

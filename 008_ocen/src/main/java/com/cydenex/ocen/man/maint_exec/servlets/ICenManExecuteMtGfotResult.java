package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Result contract with a numeric "error" field, declared mandatory, and an optional
 * "error_description" text.
 */
public interface ICenManExecuteMtGfotResult extends Result, IValidable {

	public void setError(long myError) throws InvalidResult;

	public void setErrorDescription(String myErrorDescription) throws InvalidResult;

	class __CenManExecuteMtGfot__ extends ExchangeStructure3 {
		/**
		 * Start position of this structure's fields among the appended definitions. setError and
		 * setErrorDescription add it to the field's position.
		 */
		private int nInitialSimpleDefinition;

		/**
		 * Default session.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return(new Session());
			}
		};

		protected __CenManExecuteMtGfot__(final String strName, boolean bRepeatable, boolean bMandatory) {
			//Builds the ExchangeStructure with the specified attributes.
			super(strName, bRepeatable, bMandatory);

			//Creates the ExchangeVariable values.
			ExchangeVariable simpleDefinitions[] = {
				//Attributes name, description and is mandatory.
				new ExchangeVariable_Long("error", "", true),
				new ExchangeVariable_String("error_description", "")
			};

			//Appends the ExchangeVariable values into the ExchangeStructure3.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

		}

		public __CenManExecuteMtGfot__() {
			this("CenManExecuteMtGfot", false, false); //Name, repeatable and mandatory.

			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Writes the session to use.
		 */
		void writeSession(Session session) {
			// SESSION is static, so this replaces the session for every instance, not only this
			// one.
			SESSION = session;
		}

		/**
		 * Reads the current session.
		 */
		Session readSession() {
			return(SESSION);
		}

		public void setError(long myError) throws InvalidResult {
			// Position 0 is "error", the first definition appended in the constructor.
			writeFieldValueObj(simpleDefinitions[0 + nInitialSimpleDefinition], new Long(myError));
			updateSimpleStructure(simpleDefinitions[0 + nInitialSimpleDefinition]);
		}

		public void setErrorDescription(String myErrorDescription) throws InvalidResult {
			// Position 1 is "error_description".
			writeFieldValueObj(simpleDefinitions[1 + nInitialSimpleDefinition], myErrorDescription);
			updateSimpleStructure(simpleDefinitions[1 + nInitialSimpleDefinition]);
		}
	}
}

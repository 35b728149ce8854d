/*
 * Describes the CenBdiUpdateTimeZoneUser request as one flat structure with two Long fields,
 * user_id and timezone_id. Each field is read through a nullable getter with a matching exists
 * check. It builds on ExchangeStructure3 with StructureArrangerNudeImpl2 and keeps a Session that
 * writeSession replaces and readSession returns.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * CenBdiUpdateTimeZoneUserRequest
 * 
 * Request de la llamada CenBdiUpdateTimeZoneUser
 * 
 */
public interface ICenBdiUpdateTimeZoneUserRequest extends Request, IValidable {

	public Long getUserId() throws InvalidRequest;
	public boolean existsUserId();
	public Long getTimezoneId() throws InvalidRequest;
	public boolean existsTimezoneId();

	static class __CenBdiUpdateTimeZoneUser__ extends ExchangeStructure3 {

		private int nInitialSimpleDefinition;
		/**
		 * Per instance, so each request of this class holds its own Session.
		 */
		Session SESSION = new Session();

		protected __CenBdiUpdateTimeZoneUser__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("user_id", "USER_ID", true), new ExchangeVariable_Long("timezone_id", "TIME ZONE", true) };
			// getUserId reads offset 0 and getTimezoneId reads offset 1 from this start index,
			// following the array order.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenBdiUpdateTimeZoneUser__() {
			this("CenBdiUpdateTimeZoneUser", false, false);
			{
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
		}

		/**
		 * Assigns the instance field, so the new session is seen only by this instance.
		 */
		void writeSession(Session _session) {
			SESSION = _session;
		}

		Session readSession() {
			return SESSION;
		}

		public Long getUserId() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
		}

		/**
		 * Returns false both when the value is null and when reading throws InvalidRequest, so the
		 * caller cannot tell the two cases apart.
		 */
		public boolean existsUserId() {
			try {
				return getUserId() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public Long getTimezoneId() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
		}

		/**
		 * Applies the same rule as existsUserId, for the timezone_id field at offset 1.
		 */
		public boolean existsTimezoneId() {
			try {
				return getTimezoneId() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}
	}

}

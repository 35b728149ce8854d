/*
 * Reads a flat request for recalculating measures: seven simple fields covering ids, a date range,
 * a type code, a generation-date string and an element id, each read through a typed getter. All
 * the fields sit directly on the outer structure, whose constructor appends them in one array.
 * Each getter casts the value at base index plus a fixed offset. Each exists method reports false
 * when its getter returns null or throws InvalidRequest. A static Session is shared by every
 * instance and replaced for all of them by writeSession.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenBdiIgMeasuresRecalcRequest extends Request,IValidable
{

	Long getInfoManagement () throws InvalidRequest;

	boolean existsInfoManagement ();

	Long getFilterPeriod () throws InvalidRequest;

	boolean existsFilterPeriod ();

	Date getInitDate () throws InvalidRequest;

	boolean existsInitDate ();

	Date getEndDate () throws InvalidRequest;

	boolean existsEndDate ();

	String getCodType () throws InvalidRequest;

	boolean existsCodType ();

	String getFechaGen () throws InvalidRequest;

	boolean existsFechaGen ();

	Long getIdSecElem () throws InvalidRequest;

	boolean existsIdSecElem ();

	static class __CenBdiIgMeasuresRecalc__ extends ExchangeStructure3
	{
		/**
		 * Static, so every instance shares it. The anonymous subclass overrides initialValue to
		 * return a new Session.
		 */
		static Session SESSION = new Session () { protected Session initialValue (){ return new Session ();}};
		
		protected __CenBdiIgMeasuresRecalc__ (String strName,boolean bRepeatable,boolean bMandatory) {
			super (strName,bRepeatable,bMandatory);
			
			// Getter offsets follow this order, 0 to 6: infoManagement, filterPeriod, initDate,
			// endDate, codType, fechaGen, idSecElem. codType is the only entry given the extra
			// true argument.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long ("infoManagement","id de info management"), 
				new ExchangeVariable_Long ("filterPeriod","Id for table cenemi_filter_period"), 
				new ExchangeVariable_DateTime ("initDate","initial date"), 
				new ExchangeVariable_DateTime ("endDate","end date"), 
				new ExchangeVariable_String ("codType","Type of measures to calc.",true), 
				new ExchangeVariable_String ("fechaGen","String con la fecha de generación. Será nulo cuando se cree un nuevo informe."), 
				new ExchangeVariable_Long ("idSecElem","id_secuencial_elementos de la ute/nodo seleccionado"), 
			};
			// The returned start index is the base for all seven offsets below.
			this.nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);

		}
		
		public __CenBdiIgMeasuresRecalc__ ()
		{
			this ("CenBdiIgMeasuresRecalc",false,false);
			writeArranger (new StructureArrangerNudeImpl2 (this));
			
		}
		
		private int nInitialSimpleDefinition;
		
		void writeSession (Session session)
		{
			SESSION = session;
		}
		
		Session readSession ()
		{
			return SESSION;
		}
		
/*
 * ------------------------- InfoManagement ----------------------------
 * 
 */

		public Long getInfoManagement () throws InvalidRequest
		{
			return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 0],false);
		}
		
		public boolean existsInfoManagement ()
		{
			// Null and InvalidRequest both yield false, so this cannot tell an absent value from
			// an unreadable one. The other exists methods in this class behave the same way.
			try {
				return getInfoManagement () != null;
			}
			catch (InvalidRequest e) {
				return false;
			}
		}

/*
 * ------------------------- FilterPeriod ----------------------------
 * 
 */

		public Long getFilterPeriod () throws InvalidRequest
		{
			return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 1],false);
		}
		
		public boolean existsFilterPeriod ()
		{
			try {
				return getFilterPeriod () != null;
			}
			catch (InvalidRequest e) {
				return false;
			}
		}

/*
 * ------------------------- InitDate ----------------------------
 * 
 */

		public Date getInitDate () throws InvalidRequest
		{
			// initDate and endDate are DateTime definitions, so they are cast to java.util.Date.
			return (Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 2],false);
		}
		
		public boolean existsInitDate ()
		{
			try {
				return getInitDate () != null;
			}
			catch (InvalidRequest e) {
				return false;
			}
		}

/*
 * ------------------------- EndDate ----------------------------
 * 
 */

		public Date getEndDate () throws InvalidRequest
		{
			return (Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 3],false);
		}
		
		public boolean existsEndDate ()
		{
			try {
				return getEndDate () != null;
			}
			catch (InvalidRequest e) {
				return false;
			}
		}

/*
 * ------------------------- CodType ----------------------------
 * 
 */

		public String getCodType () throws InvalidRequest
		{
			// Offset 4, codType, is read as a String and may be null, which existsCodType reports
			// as false.
			return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 4],false);
		}
		
		public boolean existsCodType ()
		{
			try {
				return getCodType () != null;
			}
			catch (InvalidRequest e) {
				return false;
			}
		}

/*
 * ------------------------- FechaGen ----------------------------
 * 
 */

		public String getFechaGen () throws InvalidRequest
		{
			// fechaGen is a String definition, so it is read as a String at offset 5 even though
			// it holds a date.
			return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 5],false);
		}
		
		public boolean existsFechaGen ()
		{
			try {
				return getFechaGen () != null;
			}
			catch (InvalidRequest e) {
				return false;
			}
		}

/*
 * ------------------------- IdSecElem ----------------------------
 * 
 */

		public Long getIdSecElem () throws InvalidRequest
		{
			// Offset 6 is the last of the seven definitions. With a base of 0, this reads
			// simpleDefinitions[6].
			return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 6],false);
		}
		
		public boolean existsIdSecElem ()
		{
			try {
				return getIdSecElem () != null;
			}
			catch (InvalidRequest e) {
				return false;
			}
		}

	}

}

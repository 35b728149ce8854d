/*
 * Describes the request for setting measurement attribute values as a tree. A root holds one
 * Global. Global holds a repeatable list of Medida entries, and each Medida has a cod_medida code
 * and a repeatable list of Medicion entries with a date range, an attribute code and a string
 * value. Each constructor registers its children and keeps the offset that
 * appendComplexDefinitions or appendSimpleDefinitions returns, and every getter addresses a child
 * as that offset plus its position. Callers walk getGlobal, then getMedida(n), then
 * getMedicion(n). The Medicion date getters read the user id from the root's thread-local Session,
 * so writeSession should run on the same thread before those dates are read.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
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

public interface ICenBdmSetMeasurementAttrMedListRequest extends Request, IValidable {
	public abstract Global getGlobal() throws InvalidRequest;
	public abstract boolean existsGlobal();
	/**
	 * Root of the request. Its only complex child is Global, and it owns the thread-local session
	 * that the Medicion date getters read.
	 */
	class __CenBdmSetMeasurementAttrMedList__ extends ExchangeStructure3{

		/**
		 * Base index of this structure's complex children, as returned by
		 * appendComplexDefinitions. Global sits at base plus 0.
		 */
		private int nInitialComplexDefinition;
		/**
		 * The session writeSession stored on the current thread. The date getters in Medicion
		 * read the user id from it.
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>(){
			// A thread that never called writeSession gets a fresh Session here instead of null,
			// so the date getters do not fail on a missing session.
			protected Session initialValue(){
				return new Session();
			}
		};

		/**
		 * Builds the definitions but sets no arranger. Only the public constructor below adds the
		 * arranger.
		 */
		protected __CenBdmSetMeasurementAttrMedList__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new Global()};
			// Global is the only entry in this array, so getGlobal adds 0 to the stored base.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdmSetMeasurementAttrMedList__()
		{
			this("CenBdmSetMeasurementAttrMedList", false, false);
			// The arranger is attached after the delegated constructor has appended all
			// definitions.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Stores the session only for the calling thread. It stays there until the same thread
		 * calls writeSession again.
		 */
		void writeSession(Session session)
		{
			THREAD_SESSION.set(session);
		}

		Session readSession()
		{
			return THREAD_SESSION.get();
		}

		public Global getGlobal()
		throws InvalidRequest
		{
			// Reads instance 0 because Global is declared as non-repeatable and there is a single
			// one.
			return (Global)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		/**
		 * Any InvalidRequest is reported as false, the same as a missing Global.
		 */
		public boolean existsGlobal()
		{
			try
			{
				return getGlobal() != null;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}

	}
	/**
	 * Holds the repeatable Medida list. Its offset field works the same way as the root's.
	 */
	class Global extends ExchangeStructure3{

		private int nInitialComplexDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new Medida()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Global()
		{
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getMedidaCount()
		throws InvalidRequest
		{
			// Callers loop n from 0 to this count minus 1 and pass each n to getMedida.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public Medida getMedida(int n)
		throws InvalidRequest
		{
			return (Medida)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		/**
		 * True only when at least one Medida is present. A read failure counts as zero.
		 */
		public boolean existsMedida()
		{
			try
			{
				return getMedidaCount() > 0;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}

	/**
	 * Built with repeatable and mandatory both true through this("Medida", true, true).
	 */
	public static class Medida extends ExchangeStructure3{

		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected Medida(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// cod_medida is the single simple field, so getCodMedida reads base plus 0.
			ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("cod_medida", "Codigo de la medida.", true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure[] complexDefinitions = { new Medicion()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Medida()
		{
			this("Medida", true, true);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getMedicionCount()
		throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public Medicion getMedicion(int n)
		throws InvalidRequest
		{
			return (Medicion)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		public boolean existsMedicion()
		{
			try
			{
				return getMedicionCount() > 0;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}

		/**
		 * Unboxes the Long into a primitive long. Of the Medida getters, only this one and
		 * getCodAtributo pass true to readFieldValue.
		 */
		public long getCodMedida()
		throws InvalidRequest
		{
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
		}

		/**
		 * The getter returns a primitive, so there is no null to test. Success means the field
		 * exists.
		 */
		public boolean existsCodMedida()
		{
			try
			{
				getCodMedida();
				return true;
			}
			catch(InvalidRequest ex)
			{
					return false;
			}
		}
	/**
	 * One dated attribute value of a Medida. Its fields are indexed from the offset stored below.
	 */
	public static class Medicion extends ExchangeStructure3{

		private int nInitialSimpleDefinition;

		protected Medicion(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// Positions 0 to 3 are fecha_desde, fecha_hasta, cod_atributo and valor_atributo. The
			// getters hard-code these positions, so reordering the array changes what they return.
			ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_DateTime("fecha_desde", "Fecha desde"), new ExchangeVariable_DateTime("fecha_hasta", "Fecha hasta"), new ExchangeVariable_Long("cod_atributo", "Codigo del atributo", true), new ExchangeVariable_String("valor_atributo", "Valor del atributo")};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Medicion()
		{
			this("Medicion", true, true);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public Date getFechaDesde()
		throws InvalidRequest
		{
			// The client date is converted to server time for the user of the session written on
			// the current thread.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false),__CenBdmSetMeasurementAttrMedList__.THREAD_SESSION.get().getUser().getId()) ;
		}

		/**
		 * Tests the converted date, so this reports what convertToServerDate returns for the
		 * field.
		 */
		public boolean existsFechaDesde()
		{
			try
			{
				return getFechaDesde() != null;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}

		public Date getFechaHasta()
		throws InvalidRequest
		{
			// Same conversion as getFechaDesde, applied to fecha_hasta at base plus 1 with the
			// session user of the current thread.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false),__CenBdmSetMeasurementAttrMedList__.THREAD_SESSION.get().getUser().getId());

			}

		public boolean existsFechaHasta()
		{
			try
			{
				return getFechaHasta() != null;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}

		/**
		 * Reads cod_atributo at base plus 2 and unboxes it. It is passed true, as getCodMedida is.
		 */
		public long getCodAtributo()
		throws InvalidRequest
		{
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true)).longValue();
		}

		public boolean existsCodAtributo()
		{
			try
			{
				getCodAtributo();
				return true;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}

		public String getValorAtributo()
		throws InvalidRequest
		{
			// valor_atributo at base plus 3 is returned as read, with no conversion.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public boolean existsValorAtributo()
		{
			try
			{
				return getValorAtributo() != null;
			}
			catch(InvalidRequest ex)
			{
				return false;
			}
		}

	}}}
}

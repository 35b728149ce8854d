/*
 * Declares the request of a report-generation call: an outer structure that holds one nested
 * Global with four simple fields. Those fields are a panel name, a date under which to save the
 * report, a report code and a grouping identifier. Handlers read each value through a typed getter
 * that casts the framework value to the declared type. Each getter has a matching exists method
 * that returns false on null or on InvalidRequest, so callers can use it as a guard. The order of
 * the Global constructor array decides which slot each getter reads.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * EmiIgGenerateReportService
 */
public interface ICenEmiIgGenerateReportServiceRequest extends Request, IValidable {
	Global getGlobal() throws InvalidRequest;
	boolean existsGlobal();
	
	/**
	 * EmiIgGenerateReportService
	 */
	public static class __CenEmiIgGenerateReportService__ extends ExchangeStructure3 {
		/**
		 * Offset of this class's complex definitions. getGlobal reads at offset + 0, which is the
		 * Global created in the constructor.
		 */
		private int nInitialComplexDefinition;
		
		/**
		 * Static field, so a session set through writeSession is seen by every instance of this
		 * class, not only the one it was called on.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};
		
		protected __CenEmiIgGenerateReportService__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new Global()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __CenEmiIgGenerateReportService__() {
			this("CenEmiIgGenerateReportService", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		void writeSession(Session session) {
			SESSION = session;
		}
		
		Session readSession() {
			return SESSION;
		}
		
		public Global getGlobal() throws InvalidRequest {
			// Reads instance 0 of the Global definition, which the no-argument Global constructor
			// declares non-repeatable. The cast expects the stored instance to be a Global.
			return (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		
		public boolean existsGlobal() {
			// Returns false both when no Global was read (null) and when reading throws
			// InvalidRequest. The exception is never passed on to the caller.
			try {
				return getGlobal() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
	}
	
	public static class Global extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;
		
		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Slots are nombre_panel 0, fecha 1, codigo 2 and id_agrupacion 3. If you reorder this
			// array without changing the getter indices, getters read the wrong field and their
			// casts can fail.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_String("nombre_panel", "Nombre del panel."),
				new ExchangeVariable_Date("fecha", "Fecha para guardar el informe."),
				new ExchangeVariable_String("codigo", "Código del informe a generar."),
				new ExchangeVariable_String("id_agrupacion", "Identificador de la agrupación.")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public Global() {
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		public String getNombrePanel() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		public boolean existsNombrePanel() {
			try {
				return getNombrePanel() != null;
			} catch (InvalidRequest ignore) {
				return false;
			}
		}
		public Date getFecha() throws InvalidRequest {
			// fecha is defined with ExchangeVariable_Date, which is why this getter casts the
			// value to java.util.Date rather than String.
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		public boolean existsFecha() {
			try {
				return getFecha() != null;
			} catch (InvalidRequest ignore) {
				return false;
			}
		}
		public String getCodigo() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		/**
		 * Like the other exists methods, this one gives false for an absent codigo and for an
		 * unreadable one. Callers cannot tell the two cases apart.
		 */
		public boolean existsCodigo() {
			try {
				return getCodigo() != null;
			} catch (InvalidRequest ignore) {
				return false;
			}
		}
		public String getIdAgrupacion() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		public boolean existsIdAgrupacion() {
			try {
				return getIdAgrupacion() != null;
			} catch (InvalidRequest ignore) {
				return false;
			}
		}
	}
}

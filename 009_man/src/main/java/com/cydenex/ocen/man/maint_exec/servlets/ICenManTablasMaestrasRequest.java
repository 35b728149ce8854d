/*
 * Declares the request that carries a list of master tables with their last sending dates. Its
 * implementation is built on ExchangeStructure3 and StructureArrangerNudeImpl2 rather than the
 * base types used by the other structures. The outer structure holds one TablasMaestras container,
 * which holds Tabla entries, each with a name and a date. Every getter has an exists counterpart
 * that turns an InvalidRequest or a null into false, so callers can probe optional parts without
 * catching. The outer class also keeps a static Session that all its instances share; writeSession
 * replaces it and readSession reads it.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;

/**
Request body for send the maestral tables
*/
public interface ICenManTablasMaestrasRequest extends Request,IValidable {

	ICenManTablasMaestrasRequest.TablasMaestras getTablasMaestras()
	throws InvalidRequest;

	boolean existsTablasMaestras();

	class __CenManTablasMaestras__ extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		protected __CenManTablasMaestras__ (
			String strName,
			boolean bRepeatable,
			boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure[] complexDefinitions= {
				new ICenManTablasMaestrasRequest.TablasMaestras()
			};
			nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
		}
		public __CenManTablasMaestras__ () {
			this("CenManTablasMaestras",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
		}
		void writeSession(Session s) {
			SESSION= s;
		}
		Session readSession() {
			return SESSION;
		}
		/**
		 * The field is static, so every instance shares one Session, and writeSession replaces it
		 * for all of them. The anonymous subclass overrides initialValue to return a new plain
		 * Session.
		 */
		static Session SESSION= new Session() {
			protected Session initialValue() {
					return new Session();
			}
		};
		public ICenManTablasMaestrasRequest.TablasMaestras getTablasMaestras()
		throws InvalidRequest
		{
			return (ICenManTablasMaestrasRequest.TablasMaestras)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
		/**
		 * Returns false both when the container is absent and when reading it throws
		 * InvalidRequest.
		 */
		public boolean existsTablasMaestras() {
			try {
				return getTablasMaestras()!=null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
	}

	class TablasMaestras extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		protected TablasMaestras (
			String strName,
			boolean bRepeatable,
			boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure[] complexDefinitions= {
				new ICenManTablasMaestrasRequest.TablasMaestras.Tabla()
			};
			nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
		}
		public TablasMaestras () {
			this("tablas_maestras",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
		}
		public int getTablaCount()
		throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}
		public ICenManTablasMaestrasRequest.TablasMaestras.Tabla getTabla(int i)
		throws InvalidRequest
		{
			// Valid indexes run from 0 to getTablaCount() - 1. Check existsTabla first, because a
			// count of 0 leaves no valid index.
			return (ICenManTablasMaestrasRequest.TablasMaestras.Tabla)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(i);
		}
		public boolean existsTabla() {
			try {
				// A container that is present but has zero entries also yields false, the same as
				// a read error.
				return getTablaCount()>0;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		public static class Tabla extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
			protected Tabla (
				String strName,
				boolean bRepeatable,
				boolean bMandatory)
			{
				super(strName,bRepeatable,bMandatory);
				ExchangeVariable[] simpleDefinitions= {
					new ExchangeVariable_String("nombre_tabla", "Nombre de databla"),
					new ExchangeVariable_Date("fecha_ult_envio", "Fecha Ãºltimo envÃ­o")
				};
				nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
			}
			public Tabla () {
				this("tabla",true,false);
				writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
			}
			public String getNombreTabla()
			throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
			}
			public boolean existsNombreTabla() {
				try {
					return getNombreTabla()!=null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public java.util.Date getFechaUltEnvio()
			throws InvalidRequest
			{
				return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
			}
			/**
			 * Returns false for a null date as well as for a read error, so callers cannot tell
			 * the two apart.
			 */
			public boolean existsFechaUltEnvio() {
				try {
					return getFechaUltEnvio()!=null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
		}
	}
}

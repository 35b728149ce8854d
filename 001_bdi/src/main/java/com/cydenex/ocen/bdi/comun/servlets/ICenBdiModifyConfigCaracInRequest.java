/*
 * Declares a request as a tree of ExchangeStructure definitions: the top-level structure holds one
 * repeated child, ListValores, whose seven typed fields are read back through getters. Each
 * constructor appends its definitions to the inherited tables and keeps the returned offset, and
 * each getter adds a fixed position to that offset, so array order and getter indices must stay in
 * step. The public no-argument constructors chain to the protected ones and only then install a
 * StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenBdiModifyConfigCaracInRequest extends Request, IValidable {

	int getListValoresCount()	throws InvalidRequest;
	ListValores getListValores(int n)	throws InvalidRequest;

	public class __CenBdiModifyConfigCaracIn__ extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected __CenBdiModifyConfigCaracIn__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {new ListValores()};
			// appendComplexDefinitions returns where this array starts in the inherited table, and
			// ListValores is its first element, hence the +0 used by both getters below.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiModifyConfigCaracIn__() {
			this("CenBdiModifyConfigCaracIn",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getListValoresCount()	throws InvalidRequest {
			return 	readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}

		public ListValores getListValores(int n)	throws InvalidRequest {
			return ((ListValores)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n));
		}
	}

	public class ListValores extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected ListValores(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// This is a local array, not the inherited simpleDefinitions field that the getters
			// index. The two line up only through the offset returned by appendSimpleDefinitions.
			// For example, quota is third here, so getQuota reads nInitialSimpleDefinition+2.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_correlacion","Clave Primaria de la tabla CENBDT_CORRELACION",true),
				new ExchangeVariable_Long("id_tabla_correlacion","Relacion con la tabla CENBDT_TABLAS_CORRELACION",true),
				new ExchangeVariable_Double("quota","Campo quota de la tabla CENBDT_CORRELACION",true),
				new ExchangeVariable_DateTime("fec_ini","Fecha de Inicio",true),
				new ExchangeVariable_DateTime("fec_fin","Fecha de Fin",true),
				new ExchangeVariable_Double("valor","Valor de la caracter\u00edstica",true),
				new ExchangeVariable_Long("optmistLock","Valor del opmistLock")};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public ListValores() {
			this("list_valores",false,true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public long getIdCorrelacion()	throws InvalidRequest {
			// The cast to Long and the call to longValue() unbox the value, so a null from
			// readFieldValue would throw NullPointerException rather than InvalidRequest. The Date
			// getters below do no unboxing and hand a null straight to the caller.
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], true)).longValue();
		}

		public long getIdTablaCorrelacion()	throws InvalidRequest {
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], true)).longValue();
		}

		public double getQuota()	throws InvalidRequest {
			return ((Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], true)).doubleValue();
		}

		public java.util.Date getFecIni()	throws InvalidRequest {
			return ((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false));
		}

		public java.util.Date getFecFin()	throws InvalidRequest {
			return ((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false));
		}

		public double getValor()	throws InvalidRequest {
			return ((Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], true)).doubleValue();
		}

		/**
		 * Reads the seventh definition, the only one here built with the two-argument constructor,
		 * and unboxes it like the other long getters.
		 */
		public long getOptmistLock()	throws InvalidRequest {
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], true)).longValue();
		}
	}
}

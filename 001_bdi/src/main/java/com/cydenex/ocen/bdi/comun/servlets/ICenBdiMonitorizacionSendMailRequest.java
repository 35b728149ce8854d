/*
 * Declares a request tree in three parts: a Header with tipo_informe and email, a Procesos list of
 * Proceso records, and an Errores list of Error records. The top-level structure appends the three
 * children in that order and reads each as instance 0. Procesos and Errores each append one
 * repeated child and expose a count plus indexed access. Every leaf getter reads a typed value at
 * a fixed position past the offset returned by appendSimpleDefinitions, so constructor arrays and
 * getter indices must stay aligned.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenBdiMonitorizacionSendMailRequest extends Request, IValidable {

	Header getHeader()	throws InvalidRequest;
	Procesos getProcesos()	throws InvalidRequest;
	Errores getErrores()	throws InvalidRequest;

	public class __CenBdiMonitorizacionSendMail__ extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected __CenBdiMonitorizacionSendMail__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// This order gives Header +0, Procesos +1 and Errores +2, the offsets the three
			// getters use.
			ExchangeStructure[] complexDefinitions = {new Header(), new Procesos(), new Errores()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiMonitorizacionSendMail__() {
			this("CenBdiMonitorizacionSendMail",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Header getHeader()	throws InvalidRequest {
			// Reads only instance 0. Header, Procesos and Errores are each built with false as the
			// third argument, and none of them is read by count.
			return ((Header)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0));
		}

		public Procesos getProcesos()	throws InvalidRequest {
			return ((Procesos)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0));
		}

		public Errores getErrores()	throws InvalidRequest {
			return ((Errores)readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(0));
		}
	}

	public class Header extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected Header(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_String("tipo_informe","Tipo Informe",true),
				new ExchangeVariable_String("email","Nombre",true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Header() {
			this("Header",false,false);
			// The arranger is installed after this(...) has appended the definitions, the same
			// order followed by every public constructor in these files that installs one.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public String getTipoInforme()	throws InvalidRequest {
			return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false));
		}

		public String getEmail()	throws InvalidRequest {
			return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false));
		}
	}

	public class Procesos extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected Procesos(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Procesos has no fields of its own, only the repeated Proceso child at +0.
			// getProcesoCount and getProceso both read that one definition.
			ExchangeStructure[] complexDefinitions = {new Proceso()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Procesos() {
			this("Procesos",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getProcesoCount()	throws InvalidRequest {
			return 	readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}

		public Proceso getProceso(int n)	throws InvalidRequest {
			// n goes straight to readInstance with no range check here, so pair it with
			// getProcesoCount when iterating.
			return ((Proceso)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n));
		}

		/**
		 * Declared static, so it can be built with new Procesos.Proceso() without an enclosing
		 * Procesos instance, as the parent does in its definition array.
		 */
		public static class Proceso extends ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected Proceso(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// All nine definitions use the two-argument constructor, unlike the Header fields,
				// which pass true as a third argument.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String("des_tipo_proceso","Tipo"),
					new ExchangeVariable_String("nombre","Nombre"),
					new ExchangeVariable_String("descripcion_proce","Descripci\u00f3n"),
					new ExchangeVariable_DateTime("fecha_inicio","Fecha Inicio"),
					new ExchangeVariable_DateTime("fecha_fin","Fecha Fin"),
					new ExchangeVariable_String("estado","Estado"),
					new ExchangeVariable_Long("log","Log"),
					new ExchangeVariable_Long("errores","Errores"),
					new ExchangeVariable_String("modulo","Modulo")};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Proceso() {
				// The third argument is true, as for the other children that are read by count and
				// index.
				this("Proceso",false,true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public String getDesTipoProceso()	throws InvalidRequest {
				return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false));
			}

			public String getNombre()	throws InvalidRequest {
				return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false));
			}

			public String getDescripcionProce()	throws InvalidRequest {
				return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false));
			}

			public java.util.Date getFechaInicio()	throws InvalidRequest {
				// The Date and String getters return the read object as is, so a null result
				// reaches the caller unchanged.
				return ((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false));
			}

			public java.util.Date getFechaFin()	throws InvalidRequest {
				return ((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false));
			}

			public String getEstado()	throws InvalidRequest {
				return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false));
			}

			public Long getLog()	throws InvalidRequest {
				// Returns a boxed Long rather than a long, so a null value reaches the caller
				// instead of failing on unboxing; getErrores below behaves the same way.
				return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false));
			}

			public Long getErrores()	throws InvalidRequest {
				return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false));
			}

			public String getModulo()	throws InvalidRequest {
				return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false));
			}
		}
	}

	public class Errores extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected Errores(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Inside Errores the simple name Error refers to this nested class, not
			// java.lang.Error, so getError returns this type. Code elsewhere should write
			// Errores.Error to reach it.
			ExchangeStructure[] complexDefinitions = {new Error()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Errores() {
			this("Errores",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getErrorCount()	throws InvalidRequest {
			return 	readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}

		public Error getError(int n)	throws InvalidRequest {
			// Same pattern as getProceso: n goes to readInstance of the single child at +0 without
			// a range check here.
			return ((Error)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n));
		}

		public static class Error extends ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected Error(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Eleven definitions, read at +0 through +10. fecha_inicio and fecha_fin sit at +7
				// and +8 here but at +3 and +4 in Proceso, so the two classes cannot share
				// offsets.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_DateTime("fecha_error","Fecha Inicio"),
					new ExchangeVariable_String("des_error","Descripcion Error"),
					new ExchangeVariable_String("tipo_error","Tipo Error"),
					new ExchangeVariable_String("ubicacion","Ubicacion"),
					new ExchangeVariable_String("des_tipo_proceso","Tipo"),
					new ExchangeVariable_String("nombre","Nombre"),
					new ExchangeVariable_String("des_proceso","Descripcion Proceso"),
					new ExchangeVariable_DateTime("fecha_inicio","Fecha Inicio"),
					new ExchangeVariable_DateTime("fecha_fin","Fecha Fin"),
					new ExchangeVariable_String("estado","Estado"),
					new ExchangeVariable_String("modulo","Modulo")};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Error() {
				this("Error",false,true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public java.util.Date getFechaError()	throws InvalidRequest {
				return ((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false));
			}

			public String getDesError()	throws InvalidRequest {
				return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false));
			}

			public String getTipoError()	throws InvalidRequest {
				return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false));
			}

			public String getUbicacion()	throws InvalidRequest {
				return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false));
			}

			public String getDesTipoProceso()	throws InvalidRequest {
				return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false));
			}

			public String getNombre()	throws InvalidRequest {
				return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false));
			}

			public String getDesProceso()	throws InvalidRequest {
				return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false));
			}

			public java.util.Date getFechaInicio()	throws InvalidRequest {
				return ((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false));
			}

			public java.util.Date getFechaFin()	throws InvalidRequest {
				return ((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false));
			}

			public String getEstado()	throws InvalidRequest {
				return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false));
			}

			public String getModulo()	throws InvalidRequest {
				// Reads the last definition at +10. A new definition appended at the end of the
				// array keeps every existing index, while one inserted earlier shifts all later
				// getters.
				return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false));
			}
		}
	}
}

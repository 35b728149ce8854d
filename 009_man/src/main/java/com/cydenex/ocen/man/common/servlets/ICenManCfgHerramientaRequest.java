package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * <b>Lenguaje: </b> Java<br>
 * <br>
 * <b>Tipo:</b> Interface<br>
 * <br>
 * <b>Titulo:</b> ICenManCfgHerramientaRequest.java<br>
 * <br>
 * <b>Nombre:</b> ICenManCfgHerramientaRequest<br>
 * <br>
 * <b>Paquete:</b> com.cydenex.ocen.man.common.servlets<br>
 */
public interface ICenManCfgHerramientaRequest extends Request, IValidable {

	/**
	 * Devuelve el objeto CenManCfgHerramienta.Herramienta de esta clase ICenManCfgHerramientaRequest.
	 * @return CenManCfgHerramienta.Herramienta
	 * @throws InvalidRequest si la solicitud no es valida.
	 */
	public Herramienta getHerramienta ()
		throws InvalidRequest;

	/**
	 * Devuelve el Long con el nodo de conexion en el que se encuentra el usuario al hacer esta conexion de esta clase ICenManCfgHerramientaRequest.
	 * @return Long.
	 * @throws InvalidRequest si la solicitud no es valida.
	 */
	public Long getNodoConexionUsuario ()
		throws InvalidRequest;

	/**
	 * Devuelve el Long con el valor para indicar si es una peticion para borrado o para actualizar de esta clase ICenManCfgHerramientaRequest.
	 * @return Long.
	 * @throws InvalidRequest si la solicitud no es valida.
	 */
	public Long getBorrar ()
		throws InvalidRequest;


	/**
	 * Root of the request, named "cenMan_cfg_herramienta". It carries two simple fields,
	 * nodo_conexion_usuario and borrar, plus one Herramienta block.
	 */
	public static class __CenManCfgHerramienta__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected  __CenManCfgHerramienta__ (String strName, boolean bRepeatable,
			boolean bMandatory) {

			super (strName, 
				bMandatory, 
				bRepeatable);

			// The simple fields are appended before the complex one. Each list keeps its own
			// starting offset, so each of the two fields must be used only with the definitions of
			// its own kind.
			ExchangeVariable[] arSimple = {
				new ExchangeVariable_Long (
					"nodo_conexion_usuario", 
					"nodo de conexion del usuario", 
					true),
				new ExchangeVariable_Long (
					"borrar", 
					"Para indicar si es para borrar o actualizar", 
					true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions (arSimple);
			ExchangeStructure[] arComplex = {
				new Herramienta ()
			};
			nInitialComplexDefinition = appendComplexDefinitions (arComplex);
		}


		public __CenManCfgHerramienta__ () {

			this ("cenMan_cfg_herramienta", 
				false, 
				false);

			writeArranger (new StructureArrangerNudeImpl (this));
		}


		public Herramienta getHerramienta ()
			throws InvalidRequest {

			return (Herramienta)(Herramienta)readFinalStructureForRead (
				nInitialComplexDefinition + 0).readInstance (0);
		}


		/**
		 * Reads simple offset 0, the first entry of arSimple.
		 */
		public Long getNodoConexionUsuario ()
			throws InvalidRequest {

			return (Long)readFieldValue (
				simpleDefinitions[nInitialSimpleDefinition + 0], 
				false);
		}


		/**
		 * Reads borrar at simple offset 1 as a Long. The interface describes it as choosing
		 * between a delete and an update.
		 */
		public Long getBorrar ()
			throws InvalidRequest {

			return (Long)readFieldValue (
				simpleDefinitions[nInitialSimpleDefinition + 1], 
				false);
		}
	}

	/**
	 * Request-side Herramienta with six fields. Here cant_herramienta sits at offset 3 and
	 * id_nodo_gestion at offset 4, the reverse of the result-side Herramienta, so offsets cannot
	 * be copied between the two classes.
	 */
	public static class Herramienta extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected  Herramienta (String strName, boolean bRepeatable,
			boolean bMandatory) {

			super (strName, 
				bMandatory, 
				bRepeatable);

			ExchangeVariable[] arSimple = {
				new ExchangeVariable_Long (
					"id_herramienta", 
					"id_herramienta", 
					true),
				new ExchangeVariable_String (
					"cod_herramienta", 
					"cod_herramienta", 
					true),
				new ExchangeVariable_String (
					"des_herramienta", 
					"des_herramienta"),
				new ExchangeVariable_Long (
					"cant_herramienta", 
					"unidades"),
				new ExchangeVariable_Long (
					"id_nodo_gestion", 
					"id_secuencial_elementos"),
				new ExchangeVariable_Long (
					"optimist_lock", 
					"OPTIMIST_LOCK")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions (arSimple);
		}


		public Herramienta () {

			this ("herramienta", 
				false, 
				false);

			writeArranger (new StructureArrangerNudeImpl (this));
		}


		public Long getIdHerramienta ()
			throws InvalidRequest {

			return (Long)readFieldValue (
				simpleDefinitions[nInitialSimpleDefinition + 0], 
				false);
		}


		public String getCodHerramienta ()
			throws InvalidRequest {

			return (String)readFieldValue (
				simpleDefinitions[nInitialSimpleDefinition + 1], 
				false);
		}


		public String getDesHerramienta ()
			throws InvalidRequest {

			return (String)readFieldValue (
				simpleDefinitions[nInitialSimpleDefinition + 2], 
				false);
		}


		/**
		 * Offset 3 here holds cant_herramienta.
		 */
		public Long getCantHerramienta ()
			throws InvalidRequest {

			return (Long)readFieldValue (
				simpleDefinitions[nInitialSimpleDefinition + 3], 
				false);
		}


		/**
		 * Offset 4 here holds id_nodo_gestion.
		 */
		public Long getIdNodoGestion ()
			throws InvalidRequest {

			return (Long)readFieldValue (
				simpleDefinitions[nInitialSimpleDefinition + 4], 
				false);
		}


		public Long getOptimistLock ()
			throws InvalidRequest {

			return (Long)readFieldValue (
				simpleDefinitions[nInitialSimpleDefinition + 5], 
				false);
		}
	}
    
}

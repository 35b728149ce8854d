package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
 * Request side of CenBdiDeleteTechChrtcs. Unlike the ExchangeStructure3 classes, these assign
 * their definition arrays directly, so indices are fixed from zero.
 */
public interface ICenBdiDeleteTechChrtcsRequest
	extends Request, IValidable
{
	/**
	 * Recupera el elemento 'TechCharData' en la raíz del exchange. Variable compleja de cardinalidad [0..1]. Ruta al nodo a recuperar, desde la raíz: <i>CenBdiDeleteTechChrtcs/TechCharData</i>
	 * @return Objeto que encierra el valor del elemento solicitado
	 * @throws InvalidRequest
	 */
	TechCharData getTechCharData () throws InvalidRequest;

	/**
	 * Estructura compleja de cardinalidad [0..1].
	 * <b>Full Path: CenBdiDeleteTechChrtcs</b>
	 */
	public static class __CenBdiDeleteTechChrtcs__
		extends ExchangeStructure
	{
		public __CenBdiDeleteTechChrtcs__ ()
		{
			super ("CenBdiDeleteTechChrtcs", false, false);
			{
				ExchangeStructure[] complexDefinitions = {
					new TechCharData(),
				};
				this.complexDefinitions = complexDefinitions;
			}
		}

		public TechCharData getTechCharData ()
			throws InvalidRequest
		{
			// Reads the single instance at index 0 of the only complex definition.
			return (TechCharData)super.readFinalStructureForRead (0).readInstance (0);
		}
	}

	public static class TechCharData
		extends ExchangeStructure
	{
		public TechCharData ()
		{
			super ("TechCharData", false, false);
			{
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long ("Cod_Tech_Char", "Contiene el código de la característica", true),
					new ExchangeVariable_Long ("Optimist_Lock", "Contiene un numero de control de actualización", true),
				};
				this.simpleDefinitions = simpleDefinitions;
			}
		}

		public Long getCodTechChar () throws InvalidRequest
		{
			return (Long)super.readFieldValue (this.simpleDefinitions[0], false);
		}

		/**
		 * The value is unboxed into a primitive long, so if readFieldValue yields null this throws
		 * NullPointerException instead of returning null. getCodTechChar keeps the boxed Long.
		 */
		public long getOptimistLock () throws InvalidRequest
		{
			return (Long)super.readFieldValue (this.simpleDefinitions[1], true);
		}
	}
}

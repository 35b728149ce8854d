/*
 * Reads a request carrying a user's tree logo settings: the root holds a ConfigUsu, of which only
 * instance 0 is read, and its four fields are the user id, the logo for the inactive state, the
 * logo for the empty state and an icon flag. Each getter reads its field by fixed position and
 * casts it to String or Long. Each getter also has an exists method that maps an InvalidRequest or
 * a null to false, so callers can check a field before reading it.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiUpdateUsuLogosRequest extends Request, IValidable
{
	// Metodos de lectura
	public ConfigUsu getConfigUsu() throws InvalidRequest;
	public boolean existsConfigUsu();

	public static class __CenBdiUpdateUsuLogos__ extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		protected __CenBdiUpdateUsuLogos__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure complexDefinitions[] =
				{
					new ConfigUsu() 
				};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiUpdateUsuLogos__()
		{
			this("CenBdiUpdateUsuLogos", false, false);			
			writeArranger(new StructureArrangerNudeImpl2(this));
		}


		/**
		 * Only instance 0 is read, so any further ConfigUsu instances are never reached through
		 * this method.
		 */
		public ConfigUsu getConfigUsu() throws InvalidRequest
		{
			return (ConfigUsu)((ExchangeStructure.Reader)this.readFinalStructureForRead(nInitialComplexDefinition+0)).readInstance(0);
		}

		/**
		 * Turns InvalidRequest into false and otherwise tests the read for null.
		 */
		public boolean existsConfigUsu()
		{
			try {
				return this.getConfigUsu() != null;
			} catch (InvalidRequest invReq) {
				return false;
			}
		}
	}

	public static class ConfigUsu extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;

		protected ConfigUsu(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// Positions 0 to 3 follow this order: UserId, LogoInactive, LogoVoid, ChkShowIcon. The
			// getters below hard-code these positions.
			ExchangeVariable simpleDefinitions[] =
				{
					new ExchangeVariable_Long("UserId","C\u00f3digo del usuario."),
					new ExchangeVariable_String("LogoInactive","Logo del arbol: estado inactivo, asociado al usuario."),
					new ExchangeVariable_String("LogoVoid","Logo del arbol: estado vacio, asociado al usuario."),
					new ExchangeVariable_Long("ChkShowIcon","Flag que indica si se deben usar los iconos de estado en el arbol BDI")
				};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public ConfigUsu()
		{
			this("ConfigUsu", false, false);			
			writeArranger(new StructureArrangerNudeImpl2(this));
		}


		/**
		 * Kept as a boxed Long so that existsUserId can test it against null.
		 */
		public Long getUserId() throws InvalidRequest
		{
			return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}

		public boolean existsUserId()
		{
			try {
				return this.getUserId() != null;
			} catch (InvalidRequest invReq) {
				return false;
			}
		}
		public String getLogoInactive() throws InvalidRequest
		{
			return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}

		public boolean existsLogoInactive()
		{
			try {
				return this.getLogoInactive() != null;
			} catch (InvalidRequest invReq) {
				return false;
			}
		}
		public String getLogoVoid() throws InvalidRequest
		{
			return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
		}

		public boolean existsLogoVoid()
		{
			try {
				return this.getLogoVoid() != null;
			} catch (InvalidRequest invReq) {
				return false;
			}
		}
		/**
		 * The flag arrives as a Long rather than a boolean, so callers compare its numeric value
		 * and must handle null first.
		 */
		public Long getChkShowIcon() throws InvalidRequest
		{
			return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
		}

		public boolean existsChkShowIcon()
		{
			try {
				return this.getChkShowIcon() != null;
			} catch (InvalidRequest invReq) {
				return false;
			}
		}
	}
}

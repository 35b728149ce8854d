package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Request for the data needed for populating the local database
 */
public abstract interface IBdiElementsRequest extends Request, IValidable
{
	/**
	 * 1 to reload data
	 * @return Recargar
	 */
	public Long getRecargar() throws InvalidRequest;

	/**
	 * Checks whether this property has been specified with a non-null value
	 * @return True if it has been set, false otherwise
	 */
	public boolean existsRecargar();

	/**
	 * C&oacute;digo de la empresa
	 * @return Requested field
	 */
	public Long getCodEmpresa() throws InvalidRequest;

	/**
	 * Checks whether this property has been specified with a non-null value
	 * @return True if it has been set, false otherwise
	 */
	public boolean existsCodEmpresa();

	/**
	 * RequestDOMImplementation for __BdiElements__ class
	 */
	public static class __BdiElements__ extends ExchangeStructure3
	{
		/**
		 * Index where recargar (+0) and cod_empresa (+1) begin among the appended simple
		 * definitions.
		 */
		private int nInitialSimpleDefinition;

		/**
		 * Constructor for notifications
		 */
		protected __BdiElements__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// Unlike the ExchangeStructure classes, this passes the flags to ExchangeStructure3 in
			// the same order as its own parameters.
			super(strName, bRepeatable, bMandatory);

			//The different fields and how they are configured
			ExchangeVariable simpleDefinitions[] = {
				new ExchangeVariable_Long("recargar", "1 to reload data."),
				new ExchangeVariable_Long("cod_empresa", "Identificador de la empresa", true),
			};

			//The variables using this definitions
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		/**
		 * Create a new first-level structure and initialize its arranger
		 */
		public __BdiElements__()
		{
			// Both flags are false, and no complex definitions follow, so this structure holds
			// only the two fields.
			this("bdiElements", false, false);

			//Creates a null arranger
			StructureArrangerNudeImpl2 sai = new StructureArrangerNudeImpl2(this);

			//Add the new arranger to this structure
			writeArranger(sai);
		}

		/**
		 * 1 to reload data
		 * @return The requested value, or null if nonexistant
		 */
		public Long getRecargar() throws InvalidRequest
		{
			// Offset 0 must stay recargar; swapping the array entries would swap the two getters.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/**
		 * Get a status indicating if Recargar was specified or not in the input data
		 * @return True if Recargar was specified, false if not
		 */
		public boolean existsRecargar()
		{
			// Returns false both when the value is null and when reading it throws, so callers
			// cannot tell those two cases apart.
			try
			{
				//The value exists only if it could be obtained and is not null
				return getRecargar() != null;
			}
			catch (InvalidRequest ir)
			{
				//Obtaining the value was impossible because it did not exist, return false
				return false;
			}
		}

		/**
		 * C&oacute;digo de la empresa
		 * @return The requested value, or null if nonexistant
		 */
		public Long getCodEmpresa() throws InvalidRequest
		{
			// Offset 1 is cod_empresa, the second entry of simpleDefinitions.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		/**
		 * Get a status indicating if CodEmpresa was specified or not in the input data
		 * @return True if CodEmpresa was specified, false if not
		 */
		public boolean existsCodEmpresa()
		{
			// A failed read is treated the same as an absent value.
			try
			{
				//The value exists only if it could be obtained and is not null
				return getCodEmpresa() != null;
			}
			catch (InvalidRequest ir)
			{
				//Obtaining the value was impossible because it did not exist, return false
				return false;
			}
		}
	}
}

/*
 * Defines a flat request that carries the same Long code, Date and two int switches as the
 * CCC-data request, plus a leading Long, nRatiosConsumo. Because nRatiosConsumo comes first, every
 * shared field here sits one offset later than in that request. For example, fecha is read from
 * start+2 rather than start+1, so getters cannot be copied between the two classes unchanged.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenCmbOfficeControlDataGenerationRequest extends Request, IValidable
{

	// Simple Fields
	public Long getNRatiosConsumo() throws InvalidRequest;
	public Long getCodCentral() throws InvalidRequest;
	public Date getFecha() throws InvalidRequest;
	public int getReemplazar() throws InvalidRequest;
	public int getEnviar() throws InvalidRequest;

	public static class __CenCmbOfficeControlDataGeneration__ extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected __CenCmbOfficeControlDataGeneration__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// Offsets follow this order: nRatiosConsumo at 0, codCentral at 1, fecha at 2,
			// reemplazar at 3 and enviar at 4. The getters below hard-code those offsets.
			ExchangeVariable[] simpleDefinitions =
			{
				new ExchangeVariable_Long("nRatiosConsumo", "N_RATIOS_CONSUMO", true), //$NON-NLS-1$
				new ExchangeVariable_Long("codCentral", "COD_CENTRAL", true), //$NON-NLS-1$
				new ExchangeVariable_Date("fecha", "FECHA", true), //$NON-NLS-1$
				new ExchangeVariable_Int("reemplazar", "1: Replace old data with new data 0: No replace data"), //$NON-NLS-1$
				new ExchangeVariable_Int("enviar", "1: Send data to Office Control 0: No Send data"), //$NON-NLS-1$
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenCmbOfficeControlDataGeneration__() { this("CenCmbOfficeControlDataGeneration", false, false); writeArranger(new StructureArrangerNudeImpl(this)); }

		/**
		 * The three wrapper getters pass false and may return null. The two int getters pass true
		 * and unbox their values, so a null there would throw NullPointerException.
		 */
		public Long getNRatiosConsumo() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }
		public Long getCodCentral() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false); }
		public Date getFecha() throws InvalidRequest { return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false); }
		/**
		 * Reads slot start+3. If appendSimpleDefinitions returned 0, that is the reemplazar entry.
		 */
		public int getReemplazar() throws InvalidRequest { return (Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true); }
		public int getEnviar() throws InvalidRequest { return (Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], true); }
	}
}

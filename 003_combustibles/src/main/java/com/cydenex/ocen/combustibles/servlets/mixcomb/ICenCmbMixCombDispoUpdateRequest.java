/*
 * Describes an update request payload with the same nesting as ICenCmbMixCombDispoInsertRequest,
 * plus identifier and optimist fields at both levels. DisponibilidadMix registers five simple
 * fields in this order: id_dispon, id_sec_elemen, fec_ini, fec_fin and optimist_lock. It also
 * registers a DisponibilidadComb child, read by count and index, whose entries carry
 * id_dispon_comb, n_combustible, porc_no_resp_lim, porc_resp_lim and optimist_comb. Constructors
 * append these definitions and store the start offset, and getters read simpleDefinitions at that
 * offset plus the field's position. Callers reach the data through getDisponibilidadMix, then
 * getDisponibilidadCombCount and getDisponibilidadComb(n).
 */
package com.cydenex.ocen.combustibles.servlets.mixcomb;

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

public interface ICenCmbMixCombDispoUpdateRequest extends Request, IValidable
{

	public DisponibilidadMix getDisponibilidadMix() throws InvalidRequest;

	/**
	 * It is nested in an interface, so it is implicitly public and static. Its one complex child
	 * is DisponibilidadMix, which getDisponibilidadMix reads back at offset + 0.
	 */
	class __CenCmbMixCombDispoUpdate__ extends ExchangeStructure
	{
		/**
		 * Set once by the protected constructor from the value appendComplexDefinitions returns,
		 * and used as the base index for every child lookup.
		 */
		private int nInitialComplexDefinition; // do not use directly

		protected __CenCmbMixCombDispoUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complex_definitions = new ExchangeStructure[]
			{ 
				new DisponibilidadMix(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
		}

		public __CenCmbMixCombDispoUpdate__()
		{
			this("CenCmbMixCombDispoUpdate", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public DisponibilidadMix getDisponibilidadMix() throws InvalidRequest
		{
			// Only instance 0 is read, so the payload is treated as carrying one
			// DisponibilidadMix.
			return (DisponibilidadMix) ((DisponibilidadMix) readFinalStructureForRead(nInitialComplexDefinition + 0)
				.readInstance(0));
		}
	}

	public class DisponibilidadMix extends ExchangeStructure
	{
		private int nInitialSimpleDefinition; // do not use directly
		private int nInitialComplexDefinition; // do not use directly

		protected DisponibilidadMix(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// Positions fix the getter offsets: id_dispon is +0, id_sec_elemen +1, fec_ini +2,
			// fec_fin +3 and optimist_lock +4. Compared with the insert request, id_dispon now
			// sits first, so fec_ini is read at +2 here rather than +1.
			ExchangeVariable[] simple_definitions = new ExchangeVariable[]
			{ 
				new ExchangeVariable_Long("id_dispon", "Identificador de la indisponibilidad", true),
				new ExchangeVariable_Long("id_sec_elemen", "Identificador del Grupo", true),
				new ExchangeVariable_DateTime("fec_ini", "Fecha de inicio", true),
				new ExchangeVariable_DateTime("fec_fin", "Fecha de fin", true),
				new ExchangeVariable_Long("optimist_lock", "Optimist", true),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simple_definitions);
			ExchangeStructure[] complex_definitions = new ExchangeStructure[]
			{ 
				new DisponibilidadComb(),
			};
			// Appended after the simple fields but tracked by a separate offset into
			// complexDefinitions, so adding simple fields does not move this index.
			nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
		}

		public DisponibilidadMix()
		{
			this("DisponibilidadMix", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getDisponibilidadCombCount() throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * n indexes the repeated entries, and its valid values run from 0 to
		 * getDisponibilidadCombCount() minus one.
		 */
		public DisponibilidadComb getDisponibilidadComb(int n) throws InvalidRequest
		{
			return (DisponibilidadComb) ((DisponibilidadComb) readFinalStructureForRead(nInitialComplexDefinition + 0)
				.readInstance(n));
		}

		public long getIdDispon() throws InvalidRequest
		{
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
		}

		public long getIdSecElemen() throws InvalidRequest
		{
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).longValue();
		}

		public Date getFecIni() throws InvalidRequest
		{
			// Passes false to readFieldValue and returns the Date as it is, whereas the long
			// getters unbox their value.
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public Date getFecFin() throws InvalidRequest
		{
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		/**
		 * Unboxed with longValue(), so a null value from readFieldValue would raise
		 * NullPointerException here.
		 */
		public long getOptimistLock() throws InvalidRequest
		{
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], true)).longValue();
		}

		/**
		 * Each entry carries the same n_combustible and two percentages as the insert request,
		 * with id_dispon_comb added at +0 and optimist_comb at +4. As a result, getNCombustible
		 * reads +1 here, not +0.
		 */
		public static class DisponibilidadComb extends ExchangeStructure
		{
			private int nInitialSimpleDefinition; // do not use directly

			protected DisponibilidadComb(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable[] simple_definitions = new ExchangeVariable[]
				{ 
					new ExchangeVariable_Long("id_dispon_comb", "Identificador de la indisponibilidad", true),
					new ExchangeVariable_Long("n_combustible", "Tipo Subtipo de combustible", true),
					new ExchangeVariable_Double("porc_no_resp_lim", "Porcentaje Maximo que no respeta el limite", true),
					new ExchangeVariable_Double("porc_resp_lim", "Porcentaje Maximo que respeta el limite", true),
					new ExchangeVariable_Long("optimist_comb", "Optimist", true),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simple_definitions);
			}

			public DisponibilidadComb()
			{
				// Only this no-argument form installs the arranger; the protected constructor does
				// not.
				this("DisponibilidadComb", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public long getIdDisponComb() throws InvalidRequest
			{
				// Offset + 0 is id_dispon_comb, the first entry of the array registered in the
				// protected constructor.
				return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
			}

			public long getNCombustible() throws InvalidRequest
			{
				return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).longValue();
			}

			public double getPorcNoRespLim() throws InvalidRequest
			{
				return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true)).doubleValue();
			}

			public double getPorcRespLim() throws InvalidRequest
			{
				return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true)).doubleValue();
			}

			public long getOptimistComb() throws InvalidRequest
			{
				return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], true)).longValue();
			}
		}
	}

}

/*
 * Describes a request payload in which the fuel entries sit one level deeper than in the other
 * request types of this package. The root registers one DisponibilidadMix with five simple fields:
 * id_dispo_sel, optimist_disp_sel, id_sec_elemen, fec_ini and fec_fin. The mix holds a single
 * DisponibilidadComb, which in turn registers a repeated Nodo carrying n_combustible and the two
 * percentage doubles. Dates here use ExchangeVariable_Date rather than the date-time type of the
 * Dispo requests. Each constructor appends its definitions and stores the start offset, and each
 * getter reads at offset plus position, going getDisponibilidadMix, getDisponibilidadComb, then
 * getNodoCount and getNodo(n).
 */
package com.cydenex.ocen.combustibles.servlets.mixcomb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenCmbMixCombDisponInsertRequest extends Request, IValidable
{

	public DisponibilidadMix getDisponibilidadMix() throws InvalidRequest;

	/**
	 * It is implicitly public and static. A class with this same simple name is also nested in
	 * ICenCmbMixCombDisponInsertResult, so code that uses both must qualify it with its interface.
	 */
	class __CenCmbMixCombDisponInsert__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition; // do not use directly

		protected __CenCmbMixCombDisponInsert__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complex_definitions = new ExchangeStructure[]
			{ 
				new DisponibilidadMix(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
		}

		public __CenCmbMixCombDisponInsert__()
		{
			this("CenCmbMixCombDisponInsert", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public DisponibilidadMix getDisponibilidadMix() throws InvalidRequest
		{
			// Reads instance 0 only, so just one DisponibilidadMix is reachable.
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
			// Positions give the getter offsets: id_dispo_sel is +0, optimist_disp_sel +1,
			// id_sec_elemen +2, fec_ini +3 and fec_fin +4. fec_fin is the only definition in this
			// file built with the two-argument constructor, without the trailing true.
			ExchangeVariable[] simple_definitions = new ExchangeVariable[]
			{ 
				new ExchangeVariable_Long("id_dispo_sel", "Identificador de la disponibilidad seleccionada donde se insertará la nueva", true),
				new ExchangeVariable_Long("optimist_disp_sel", "Optimist lock", true),
				new ExchangeVariable_Long("id_sec_elemen", "Identificador del Grupo", true),
				new ExchangeVariable_Date("fec_ini", "Fecha de inicio", true),
				new ExchangeVariable_Date("fec_fin", "Fecha de fin"),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simple_definitions);
			ExchangeStructure[] complex_definitions = new ExchangeStructure[]
			{ 
				new DisponibilidadComb(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
		}

		public DisponibilidadMix()
		{
			this("DisponibilidadMix", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Unlike the Dispo requests, DisponibilidadComb is not indexed here. Only instance 0 is
		 * read, and the repetition moves down to its Nodo children.
		 */
		public DisponibilidadComb getDisponibilidadComb() throws InvalidRequest
		{
			return (DisponibilidadComb) ((DisponibilidadComb) readFinalStructureForRead(
				nInitialComplexDefinition + 0).readInstance(0));
		}

		public long getIdDispoSel() throws InvalidRequest
		{
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
		}

		public long getOptimistDispSel() throws InvalidRequest
		{
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).longValue();
		}

		public long getIdSecElemen() throws InvalidRequest
		{
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true)).longValue();
		}

		public Date getFecIni() throws InvalidRequest
		{
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public Date getFecFin() throws InvalidRequest
		{
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		/**
		 * It has no simple fields of its own and only wraps the Nodo list, so it tracks just a
		 * complex offset.
		 */
		public static class DisponibilidadComb extends ExchangeStructure
		{
			private int nInitialComplexDefinition; // do not use directly

			protected DisponibilidadComb(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complex_definitions = new ExchangeStructure[]
				{ 
					new Nodo(),
				};
				nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
			}

			public DisponibilidadComb()
			{
				this("DisponibilidadComb", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public int getNodoCount() throws InvalidRequest
			{
				// Pair this count with getNodo(n) to iterate the entries.
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			public Nodo getNodo(int n) throws InvalidRequest
			{
				// n runs from 0 to getNodoCount() minus one.
				return (Nodo) ((Nodo) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n));
			}

			/**
			 * Holds the same three fields as the DispoInsert request's DisponibilidadComb, in the
			 * same order at +0, +1 and +2.
			 */
			public static class Nodo extends ExchangeStructure
			{
				private int nInitialSimpleDefinition; // do not use directly

				protected Nodo(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					ExchangeVariable[] simple_definitions = new ExchangeVariable[]
					{ 
						new ExchangeVariable_Long("n_combustible", "Tipo Subtipo de combustible", true),
						new ExchangeVariable_Double("porc_no_resp_lim", "Porcentaje Maximo que no respeta el limite", true),
						new ExchangeVariable_Double("porc_resp_lim", "Porcentaje Maximo que respeta el limite", true),
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simple_definitions);
				}

				public Nodo()
				{
					this("Nodo", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public long getNCombustible() throws InvalidRequest
				{
					// The Long is unboxed, so a null from readFieldValue would raise
					// NullPointerException here.
					return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
				}

				public double getPorcNoRespLim() throws InvalidRequest
				{
					// Offset + 1 is porc_no_resp_lim; swapping the two Double definitions in the
					// array would swap what these two getters return.
					return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).doubleValue();
				}

				public double getPorcRespLim() throws InvalidRequest
				{
					return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true)).doubleValue();
				}
			}
		}
	}

}

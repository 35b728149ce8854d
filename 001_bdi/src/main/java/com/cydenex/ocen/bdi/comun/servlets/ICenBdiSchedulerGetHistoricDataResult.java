/*
 * Builds the result of the historic-data scheduler call: a root structure holding a repeatable
 * List node whose entries are filled through setters and then added or removed by index. Each
 * setter writes one of seven fields (entity type, entity id, generation timestamp, state code,
 * entity code, description and shift relation id) and then refreshes that field's definition. The
 * generation timestamp is converted to a client date for the user of a static per-thread session
 * owned by this root class, so that session must be written on the same thread before
 * setFecGeneracionTs runs.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenBdiSchedulerGetHistoricDataResult extends Result, IValidable
{
	/**
	 * List is the nested class of this interface, distinct from the request's List and from
	 * java.util.List.
	 */
	public void addList(List myList) throws InvalidResult;

	public void removeList(int index) throws InvalidResult;

	static class __CenBdiSchedulerGetHistoricData__ extends ExchangeStructure3
	{
		/**
		 * Offset base returned by appendComplexDefinitions; List sits at position 0 of the
		 * appended array.
		 */
		private int nInitialComplexDefinition;

		/**
		 * This per-thread session belongs to the result class and is separate from the request's.
		 * Each must be set on its own before the date setter converts.
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>()
				{
			protected Session initialValue()
			{
				return new Session();
			}
				};

				protected __CenBdiSchedulerGetHistoricData__(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);
					ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
					complexDefinitions[0] = new List();
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public __CenBdiSchedulerGetHistoricData__()
				{
					this("CenBdiSchedulerGetHistoricData", false, false);
					// Only this no-argument constructor writes an arranger, after the definitions
					// are in place.
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				void writeSession(Session session)
				{
					THREAD_SESSION.set(session);
				}

				/**
				 * Without a prior writeSession on this thread, this returns a new Session made by
				 * initialValue.
				 */
				Session readSession()
				{
					return THREAD_SESSION.get();
				}

				public void addList(List myList) throws InvalidResult
				{
					// Each write is followed by updateComplexStructure on the same definition; new
					// writers should keep that pairing.
					readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myList);
					updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
				}

				public void removeList(int index) throws InvalidResult
				{
					// The removal is paired with the same structure refresh as addList.
					readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
					updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
				}
	}

	static class List extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;

		protected List(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// Seven entries; each setter's offset is its position here, from 0 for tipo_entidad to
			// 6 for id_rela_config_turno.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[7];
			simpleDefinitions[0] = new ExchangeVariable_String("tipo_entidad", "ID DEL TIPO DE ENTIDAD");
			simpleDefinitions[1] = new ExchangeVariable_Long("id_entidad", "ID DE LA ENTIDAD");
			simpleDefinitions[2] = new ExchangeVariable_DateTime("fec_generacion_ts", "FECHA DE GENERACION");
			simpleDefinitions[3] = new ExchangeVariable_String("cod_estado", "COD DEL ESTADO");
			simpleDefinitions[4] = new ExchangeVariable_Long("cod_entidad", "C\u00d3DIGO DE LA ENTIDAD");
			simpleDefinitions[5] = new ExchangeVariable_String("des_entidad", "DESCRIPCION DEL TRABAJO");
			simpleDefinitions[6] = new ExchangeVariable_Long("id_rela_config_turno", "ID DEL TURNO");
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public List()
		{
			this("List", true, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void setTipoEntidad(String myTipoEntidad) throws InvalidResult
		{
			// String values are written as given, so a null argument reaches writeFieldValueObj
			// unchanged.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myTipoEntidad);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setIdEntidad(long myIdEntidad) throws InvalidResult
		{
			// The primitive is boxed before writing, so this setter can never store null in the
			// field.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Long(myIdEntidad));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

		public void setFecGeneracionTs(Date myFecGeneracionTs) throws InvalidResult
		{
			// Converts to the client's date for the thread's session user before writing. The
			// parameter is overwritten, so the caller's value is left as passed.
			myFecGeneracionTs = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFecGeneracionTs, __CenBdiSchedulerGetHistoricData__.THREAD_SESSION.get().getUser().getId());
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myFecGeneracionTs);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}

		public void setCodEstado(String myCodEstado) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myCodEstado);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}

		public void setCodEntidad(long myCodEntidad) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], new Long(myCodEntidad));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		}

		public void setDesEntidad(String myDesEntidad) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myDesEntidad);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
		}

		public void setIdRelaConfigTurno(long myIdRelaConfigTurno) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], new Long(myIdRelaConfigTurno));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
		}
	}
}

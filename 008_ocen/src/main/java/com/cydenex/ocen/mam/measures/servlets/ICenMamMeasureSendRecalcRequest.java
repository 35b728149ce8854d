package com.cydenex.ocen.mam.measures.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * 	Peticion con las medidas a recalcular agrupadas por periodicidad.
 *  Recibe además las fechas de inicio y de fin del recálculo.
 *
 */
public
interface ICenMamMeasureSendRecalcRequest
extends Request, IValidable
{
	/**
	 * Root of the recalculation request: two required dates and a repeatable list of Periodicity
	 * entries, each holding measure ids.
	 */
	static public
	class __CenMamMeasureSendRecalc__
	extends ExchangeStructure3
	{
		/**
		 * Static, so every instance shares one session. getDateIni and getDateEnd read the user
		 * from the session given to this instance by writeSession, or from this one if none was
		 * given, so writeSession must run before those getters are called.
		 */
		static Session SESSION=new Session()
		{ protected Session initialValue(){return new Session();} };

		private Session session;

		final private int
			nInitialSimpleDefinition,
			nInitialComplexDefinition;

		protected __CenMamMeasureSendRecalc__(String szStructureName, boolean bRepeat, boolean bIsOptional){
			super(szStructureName, bRepeat, bIsOptional);
				ExchangeVariable[] arrSimpleDefinition=new ExchangeVariable[]{
					new ExchangeVariable_DateTime //Fecha incial para recalcular
										(
											"date_ini",
											"init date to recalc",
											true
										),
					new ExchangeVariable_DateTime //Fecha final para recalcular
										(
											"date_end",
											"end date to recalc",
											true
										)
				};
				// Getters find a field by the returned base index plus its position in this array:
				// date_ini is +0 and date_end is +1. Reordering the array changes what each getter
				// reads.
				nInitialSimpleDefinition=appendSimpleDefinitions(arrSimpleDefinition);

				ExchangeStructure[] arrComplexDefinition=new ExchangeStructure[]{
					new Periodicity() //Array con las distintos periodos de tiempo para las medidas a recalcular
				};
				// Periodicity is at offset +0 of the complex definitions. Adding a structure ahead
				// of it would shift that offset for both Periodicity getters.
				nInitialComplexDefinition=appendComplexDefinitions(arrComplexDefinition);
		}

		/**
		 *	It builds the arranger, necessary to create a type
		*/
		public __CenMamMeasureSendRecalc__(){
			// Not repeatable and not optional, so the request has exactly one root under this
			// name.
			this("CenMamMeasureSendRecalc", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * This sets the session of this instance and also replaces the static session.
		 */
		void writeSession(Session sess){
			session=sess;
			SESSION=sess;
		}

		Session readSession(){ return session!=null ? session : SESSION; }

		public
		int getPeriodicityCount()
		throws InvalidRequest{
			return readFinalStructureForRead(nInitialComplexDefinition+0).
					readInstanceCount();
		}
		public
		Periodicity getPeriodicity(int nIndex)
		throws InvalidRequest{
			return (Periodicity)readFinalStructureForRead(nInitialComplexDefinition+0).
					readInstance(nIndex);
		}
		public
		boolean existsPeriodicity()
		{
			try{
				// An empty list and an unreadable one both give false.
				return getPeriodicityCount()>0;
			} catch(InvalidRequest ir){
				return false;
			}
		}


		public
		Date getDateIni()
		throws InvalidRequest
		{
			// The stored date is converted to server time using the id of the user in readSession(). The
			// same field can therefore give different dates for different session users.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate
					((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],
							false),readSession().getUser().getId());
		}
		public
		boolean existsDateIni(){
			try	{
				// An InvalidRequest counts as absent, so a malformed date and a missing one both
				// give false.
				return getDateIni()!=null;
			} catch(InvalidRequest ir){
				return false;
			}
		}

		public
		Date getDateEnd()
		throws InvalidRequest
		{
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate
					((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],
							false),readSession().getUser().getId());
		}
		public
		boolean existsDateEnd(){
			try	{
				return getDateEnd()!=null;
			} catch(InvalidRequest ir){
				return false;
			}
		}
	}

	public
	int getPeriodicityCount()
	throws InvalidRequest;
	public
	Periodicity getPeriodicity(int nIndex)
	throws InvalidRequest;
	boolean existsPeriodicity();


	public
	Date getDateIni()
	throws InvalidRequest;
	boolean existsDateIni();

	public
	Date getDateEnd()
	throws InvalidRequest;
	boolean existsDateEnd();

	/**
	 * One periodicity entry: a "per" value and a repeatable list of measure ids.
	 */
	static public
	class Periodicity
	extends ExchangeStructure3
	{
		final private int
			nInitialField,
			nInitialComplexDefinition;

		protected Periodicity(String szStructureName, boolean bRepeat, boolean bIsOptional){
			super(szStructureName, bRepeat, bIsOptional);

			ExchangeVariable[] arrField=new ExchangeVariable[]{
				new ExchangeVariable_Long
							(
								"per",
								"periodicity"
							)
			};
			// "per" is added with appendFields, not as a simple definition, so getPer reads from
			// fields and not from simpleDefinitions.
			nInitialField=appendFields(arrField);

			ExchangeStructure[] arrComplexDefinition=new ExchangeStructure[]{
				new Measure()
			};
			nInitialComplexDefinition=appendComplexDefinitions(arrComplexDefinition);
		}

		public Periodicity(){
			// Repeatable and required, so the request can carry several periodicity entries.
			this("periodicity", true, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public
		Long getPer()
		throws InvalidRequest{
			return (Long)readFieldValue(fields[nInitialField+0],
				false);
		}
			public
			boolean existsPer(){
				try{
					return getPer()!=null;
				} catch(InvalidRequest ir){
					return false;
				}
		}

		/*Array con las medidas de esta periodicidad*/
		public
		int getMeasureCount()
		throws InvalidRequest{
			return readFinalStructureForRead(nInitialComplexDefinition+0).
				readInstanceCount();
		}
		public
		Measure getMeasure(int nIndex)
		throws InvalidRequest{
			return (Measure)readFinalStructureForRead(nInitialComplexDefinition+0).
				readInstance(nIndex);
		}
			public
			boolean existsMeasure(){
				try{
					return getMeasureCount()>0;
				} catch(InvalidRequest ir){
					return false;
				}
		}

		static public
		class Measure
		extends ExchangeStructure3
		{
			final private int
				nInitialField;

			protected Measure(String szStructureName, boolean bRepeat, boolean bIsOptional){
				super(szStructureName, bRepeat, bIsOptional);

				ExchangeVariable[] arrField=new ExchangeVariable[]{
					new ExchangeVariable_Long
						(
							"id",
							"id measure"
						)
				};
				nInitialField=appendFields(arrField);
			}

			public Measure(){
				// Repeatable: each entry carries one measure id within its periodicity.
				this("measure", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public
			Long getId()
			throws InvalidRequest{
				return (Long)readFieldValue(fields[nInitialField+0],
					false);
			}
				public
				boolean existsId(){
					try{
						return getId()!=null;
					} catch(InvalidRequest ir){
						return false;
					}
			}
		}

	}

}

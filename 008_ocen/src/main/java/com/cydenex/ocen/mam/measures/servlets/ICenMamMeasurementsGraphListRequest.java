/*
 * Describes a request carrying measurement series for a graph: a root holding one Global, which
 * holds repeated Ms series, each with a description and repeated Msm readings of a date and a
 * value. Each structure appends its definitions in its constructor and reads fields by the
 * returned offset plus their position. Reading dates depends on per-thread state: the root's
 * writeSession stores the session in a ThreadLocal, and Msm.getDate takes the user id from it to
 * convert each date to server time, so the session must be written on the thread that reads the
 * dates. The exists methods map an InvalidRequest to false.
 */
package com.cydenex.ocen.mam.measures.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 *	A measurement request
 * 
 * 
 */
public
interface ICenMamMeasurementsGraphListRequest
extends Request, IValidable
{
	static public
	class __CenMamMeasurementsGraphList__
	extends ExchangeStructure3
	{
		/**
		 * Msm.getDate reads the session written on the current thread, so the session must be
		 * written on the root before any reading date is fetched.
		 */
		private static final ThreadLocal<Session> THREAD_SESSION=new ThreadLocal<Session>()
		{ protected Session initialValue(){return new Session();} };

		final private int
			nInitialComplexDefinition;

		protected __CenMamMeasurementsGraphList__(String szStructureName, boolean bRepeat, boolean bIsOptional){
			super(szStructureName, bRepeat, bIsOptional);

			ExchangeStructure[] arrComplexDefinition=new ExchangeStructure[]{
					new Global()
			};
			// Offset of Global among the complex definitions; getGlobal reads instance 0 there
			// because Global is non-repeating.
			nInitialComplexDefinition=appendComplexDefinitions(arrComplexDefinition);
		}
		/**
		 *	It builds the arranger, necessary to create a type
		*/
		public __CenMamMeasurementsGraphList__(){
			this("CenMamMeasurementsGraphList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session sess){
			// Only the current thread sees this value; any other thread gets its own, which starts
			// as the new Session made by initialValue.
			THREAD_SESSION.set(sess);
		}

		Session readSession(){
			return THREAD_SESSION.get();
		}

		public
		Global getGlobal()
		throws InvalidRequest{
			return (Global)readFinalStructureForRead(nInitialComplexDefinition+0).
				readInstance(0);
		}
			public
			boolean existsGlobal(){
				try{
					return getGlobal()!=null;
				} catch(InvalidRequest ir){
					return false;
				}
		}
	}

	public
	Global getGlobal()
	throws InvalidRequest;
		public
		boolean existsGlobal();

	static public
	class Global
	extends ExchangeStructure3
	{
		final private int
			nInitialComplexDefinition;

		protected Global(String szStructureName, boolean bRepeat, boolean bIsOptional){
			super(szStructureName, bRepeat, bIsOptional);

			// Global holds only the Ms list, which getMsCount, getMs and existsMs read at
			// offset+0.
			ExchangeStructure[] arrComplexDefinition=new ExchangeStructure[]{
				new Ms(),//ms: measures
			};
			nInitialComplexDefinition=appendComplexDefinitions(arrComplexDefinition);
		}

		public Global(){
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

	public
	int getMsCount()
	throws InvalidRequest{
		return readFinalStructureForRead(nInitialComplexDefinition+0).
			readInstanceCount();
	}
	public
	Ms getMs(int nIndex)
	throws InvalidRequest{
		return (Ms)readFinalStructureForRead(nInitialComplexDefinition+0).
			readInstance(nIndex);
	}
		public
		boolean existsMs(){
			try{
				// True only when at least one Ms series exists; zero series and a read error both
				// give false.
				return getMsCount()>0;
			} catch(InvalidRequest ir){
				return false;
			}
	}

	static public
	class Ms
	extends ExchangeStructure3
	{
		final private int
			nInitialSimpleDefinition,
			nInitialComplexDefinition;

		protected Ms(String szStructureName, boolean bRepeat, boolean bIsOptional){
			super(szStructureName, bRepeat, bIsOptional);

			// des is the only simple value of Ms, at offset+0, read by getDes.
			ExchangeVariable[] arrSimpleDefinitions=new ExchangeVariable[]{
					new ExchangeVariable_String
									(
												"des",
												"Descripción de la medida.",
												true
									)
			};
			nInitialSimpleDefinition=appendSimpleDefinitions(arrSimpleDefinitions);

			ExchangeStructure[] arrComplexDefinition=new ExchangeStructure[]{
				new Msm(),//msm: measure
			};
			nInitialComplexDefinition=appendComplexDefinitions(arrComplexDefinition);
		}

		public Ms(){
			// Declared repeating and optional, so a Global may carry several series or none.
			this("Ms", true, true);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public
		int getMsmCount()
		throws InvalidRequest{
			return readFinalStructureForRead(nInitialComplexDefinition+0).
				readInstanceCount();
		}
		public
		Msm getMsm(int nIndex)
		throws InvalidRequest{
			return (Msm)readFinalStructureForRead(nInitialComplexDefinition+0).
				readInstance(nIndex);
		}
		public
		boolean existsMsm(){
			try{
				return getMsmCount()>0;
			} catch(InvalidRequest ir){
				return false;
			}
		}

		public
		String getDes()
		throws InvalidRequest{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],
					false);
		}
			public
			boolean existsDes(){
				try{
					return getDes()!=null;
				} catch(InvalidRequest ir){
					return false;
				}
		}


		static public
		class Msm
		extends ExchangeStructure3
		{
			final private int
				nInitialSimpleDefinition;

			protected Msm(String szStructureName, boolean bRepeat, boolean bIsOptional){
				super(szStructureName, bRepeat, bIsOptional);

				// date sits at offset+0 and val at +1; getDate and getVal rely on this order.
				ExchangeVariable[] arrSimpleDefinitions=new ExchangeVariable[]{
						new ExchangeVariable_DateTime
										(
													"date",
													"Fecha de la medición.",
													true
										),
						new ExchangeVariable_Double
										(
													"val",
													"Valor de la medición."
										)
				};
				nInitialSimpleDefinition=appendSimpleDefinitions(arrSimpleDefinitions);
			}

			public Msm(){
				// Each Msm is one reading inside its series and is likewise repeating and
				// optional.
				this("Msm", true, true);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public
			Date getDate()
			throws InvalidRequest{
				// The date is converted to server time for the user in the session written on this thread.
				// The reading value at +1 is returned without conversion.
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate
				((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],
					false),__CenMamMeasurementsGraphList__.THREAD_SESSION.get().getUser().getId());
			}
				public
				boolean existsDate(){
					// This goes through getDate and so through the conversion to server time,
					// which needs the same thread session as getDate.
					try{
						return getDate()!=null;
					} catch(InvalidRequest ir){
						return false;
					}
			}
			public
			Double getVal()
			throws InvalidRequest{
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],
						false);
			}
				public
				boolean existsVal(){
					try{
						return getVal()!=null;
					} catch(InvalidRequest ir){
						return false;
					}
			}
		}
	}
	}

}

/*
 * Describes the request that authorizes or de-authorizes measurements over a date range, as a tree
 * of nested exchange structures: a root holding one Global, which holds four simple values and one
 * CenmamMeasures list, which holds repeated Data entries that each name one measure id. Each
 * constructor appends its definitions and keeps the returned offset, and each getter reads by that
 * offset plus the position in its definition array. The exists methods wrap the getters and turn
 * an InvalidRequest into false. The session is a static shared by every instance of the root.
 */
package com.cydenex.ocen.mam.measures.servlets;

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
 *	Peticion que autoriza o desautoriza las medidas en un rango de fechas y
 *	las valida y consolida o desvalida y desconsolida.
 *
 */
public
interface ICenMamMeasurementsAuthorizeRequest
extends Request, IValidable
{
	static public
	class __CenMamMeasurementsAuthorize__
	extends ExchangeStructure3
	{
		/**
		 * Static, so writeSession on any instance changes the session that readSession returns for
		 * every instance.
		 */
		static Session SESSION=new Session()
		{ protected Session initialValue(){return new Session();} };

		final private int
			nInitialComplexDefinition;


		protected __CenMamMeasurementsAuthorize__(String szStructureName, boolean bRepeat, boolean bIsOptional){
			super(szStructureName, bRepeat, bIsOptional);

			ExchangeStructure[] arrComplexDefinition=new ExchangeStructure[]{
					new Global()
			};
			// Offset of Global among the complex definitions; getGlobal reads from offset+0.
			nInitialComplexDefinition=appendComplexDefinitions(arrComplexDefinition);
		}
		/**
		 *	It builds the arranger, necessary to create a type
		*/
		public __CenMamMeasurementsAuthorize__(){
			this("CenMamMeasurementsAuthorize", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session sess){
			SESSION=sess;
		}

		Session readSession(){
			return SESSION;
		}

		public
		Global getGlobal()
		throws InvalidRequest{
			// Global is declared non-repeating, so only instance 0 is read.
			return (Global)readFinalStructureForRead(nInitialComplexDefinition+0).
				readInstance(0);
		}
			public
			boolean existsGlobal(){
				// False covers both an absent Global and an InvalidRequest raised while reading
				// it, so callers cannot tell these two cases apart.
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
			nInitialSimpleDefinition,
			nInitialComplexDefinition;

		protected Global(String szStructureName, boolean bRepeat, boolean bIsOptional){
			super(szStructureName, bRepeat, bIsOptional);

			// The getters read these by position: authorize is offset+0, init_date +1, end_date +2
			// and check +3, so reordering or inserting entries here changes what each getter
			// returns. Per the descriptions, authorize 1 authorizes, validates and consolidates
			// and 0 reverses all three, while check 1 asks for the check on earlier unvalidated
			// measures and any other value skips it.
			ExchangeVariable[] arrSimpleDefinition=new ExchangeVariable[]{
					new ExchangeVariable_Long
						(
							"authorize",
							"1 para autorizar, valida y consolida y 0 para desautorizar, desvalida y desconsolida",
							true
						),
					new ExchangeVariable_DateTime
						(
									"init_date",
									"Fecha de inicio para autorizar",
									true
						),
					new ExchangeVariable_DateTime
						(
									"end_date",
									"Fecha de fin para autorizar",
									true
						),
					new ExchangeVariable_Long
					(
								"check",
								"1 para comprobar si existen medidas anteriores al periodo seleccionado sin validar. Cualquier otro valor para no hacer la comprobación"
					)
			};
			nInitialSimpleDefinition=appendSimpleDefinitions(arrSimpleDefinition);

			ExchangeStructure[] arrComplexDefinition=new ExchangeStructure[]{
				new CenmamMeasures()
			};
			nInitialComplexDefinition=appendComplexDefinitions(arrComplexDefinition);
		}
		/**
		 *	It builds the arranger, necessary to create a type
		*/
		public Global(){
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public
		CenmamMeasures getCenmamMeasures()
		throws InvalidRequest{
			// CenmamMeasures is declared non-repeating, so only instance 0 is read.
			return (CenmamMeasures)readFinalStructureForRead(nInitialComplexDefinition+0).
				readInstance(0);
		}
			public
			boolean existsCenmamMeasures(){
				try{
					return getCenmamMeasures()!=null;
				} catch(InvalidRequest ir){
					return false;
				}
		}

		/**
		 *	Structure manager
		 */
		static public
		class CenmamMeasures
		extends ExchangeStructure3
		{
			final private int
				nInitialComplexDefinition;

			protected CenmamMeasures(String szStructureName, boolean bRepeat, boolean bIsOptional){
				super(szStructureName, bRepeat, bIsOptional);
				
				ExchangeStructure[] arrComplexDefinition=new ExchangeStructure[]{
						new Data()
				};
				nInitialComplexDefinition=appendComplexDefinitions(arrComplexDefinition);
			}

			public CenmamMeasures(){
				this("Cenmam_Measures", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}


			public
			int getDataCount()
			throws InvalidRequest{
				// Data is declared repeating, so valid indexes for getData run from 0 to this
				// count minus 1.
				return readFinalStructureForRead(nInitialComplexDefinition+0).
					readInstanceCount();
			}
			public
			Data getData(int nIndex)
			throws InvalidRequest{
				return (Data)readFinalStructureForRead(nInitialComplexDefinition+0).
					readInstance(nIndex);
			}
				public
				boolean existsData(){
					try{
						// True only when at least one Data entry exists; zero entries and a read
						// error both give false.
						return getDataCount()>0;
					} catch(InvalidRequest ir){
						return false;
					}
			}

			static public
			class Data
			extends ExchangeStructure3
			{
				final private int
				nInitialSimpleDefinition;

				protected Data(String szStructureName, boolean bRepeat, boolean bIsOptional){
					super(szStructureName, bRepeat, bIsOptional);

					ExchangeVariable[] arrSimpleDefinition=new ExchangeVariable[]{
							new ExchangeVariable_Long
								(
									"id_measure",
									"id de la medida, de la tabla CENMAM_MEASURES a autorizar."
								)
					};
					nInitialSimpleDefinition=appendSimpleDefinitions(arrSimpleDefinition);
				}
				/**
				 *	It builds the arranger, necessary to create a type
				*/
				public Data(){
					// Repeating and not optional, so the list can carry several Data entries, each
					// with one measure id.
					this("Data", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				public
				Long getIdMeasure()
				throws InvalidRequest{
					// id_measure is the only simple definition of Data, at offset+0.
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],
						false);
				}
					public
					boolean existsIdMeasure(){
						try{
							return getIdMeasure()!=null;
						} catch(InvalidRequest ir){
							return false;
						}
				}
			}
		}
		public
		Long getAuthorize()
		throws InvalidRequest{
			// The raw Long is returned; nothing here limits it to 0 or 1.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],
				false);
		}
			public
			boolean existsAuthorize(){
				try{
					return getAuthorize()!=null;
				} catch(InvalidRequest ir){
					return false;
				}
		}

		public
		Date getInitDate()
			throws InvalidRequest{
				// Unlike Msm.getDate in the graph list request, init_date and end_date are
				// returned as read, with no conversion to server time.
				return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],
					false);
			}
				public
				boolean existsInitDate(){
					try{
						return getInitDate()!=null;
					} catch(InvalidRequest ir){
						return false;
				}
		}
		public
		Date getEndDate()
		throws InvalidRequest{
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],
				false);
		}
			public
			boolean existsEndDate(){
				try{
					return getEndDate()!=null;
				} catch(InvalidRequest ir){
					return false;
			}
		}

		public
		Long getCheck()
		throws InvalidRequest{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],
				false);
		}
			public
			boolean existsCheck(){
				try{
					return getCheck()!=null;
				} catch(InvalidRequest ir){
					return false;
			}
		}
	}

}

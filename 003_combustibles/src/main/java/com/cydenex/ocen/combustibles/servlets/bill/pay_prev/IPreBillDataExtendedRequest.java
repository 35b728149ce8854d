/*
 * Declares the request contract for a pre-bill exchange and the nested ExchangeStructure classes
 * that carry its data: one PreBillCommonData record plus the three lists ModPreBills,
 * ModPrevPagoServList and DeletePreBills. Each structure class builds its field or child
 * definitions in its protected constructor, appends them to the definition arrays held by the
 * base, and keeps the start index the append returns; every accessor reaches its slot as that
 * start index plus a fixed offset. Simple fields go through readFieldValue and writeFieldValueObj
 * plus updateSimpleStructure, and child slots through readFinalStructureForRead or
 * readFinalStructureForWrite plus updateComplexStructure. The list containers also hand out
 * iterators that re-read the live instance count on each call and can remove the element they last
 * returned.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_prev;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Getters declare InvalidRequest and setters InvalidResult, the same split used by
 * __PreBillData__, whose four getter and setter pairs have exactly these signatures.
 */
public interface IPreBillDataExtendedRequest extends Request, IValidable
{
	public PreBillCommonData getPreBillCommonData() throws InvalidRequest;
	public void setPreBillCommonData(PreBillCommonData PreBillCommonData) throws InvalidResult;
	public ModPreBills getModPreBills() throws InvalidRequest;
	public void setModPreBills(ModPreBills ModPreBills) throws InvalidResult;
	public ModPrevPagoServList getModPrevPagoServList() throws InvalidRequest;
	public void setModPrevPagoServList(ModPrevPagoServList ModPrevPagoServList) throws InvalidResult;
	public DeletePreBills getDeletePreBills() throws InvalidRequest;
	public void setDeletePreBills(DeletePreBills DeletePreBills) throws InvalidResult;
	
	// ------------------------------------------------
	// Methods provided for concrete implementation
	// ------------------------------------------------
	public Result toResult() throws InvalidResult;
	
	
	/**
	 * Single-valued holder for the four top-level children; each child slot is read and written as
	 * one instance, not as a list.
	 */
	class __PreBillData__ extends ExchangeStructure
	{
		/**
		 * Start of this class's block in the inherited complexDefinitions; offsets 0 to 3 follow
		 * the order of the array built in the constructor, so reordering or inserting there means
		 * shifting every offset used below.
		 */
		private int nInitialComplexDefinition;
		
		protected __PreBillData__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The protected constructor takes repeatable before mandatory, but the base receives
			// mandatory first, so callers of this constructor must keep the (name, repeatable,
			// mandatory) order.
			super(strName, bMandatory, bRepeatable);
			// This local array only seeds the definitions and goes out of scope after the
			// constructor; the setters index the complexDefinitions field of the base, not this
			// array.
			ExchangeStructure[] complexDefinitions = 
			{
				new PreBillCommonData(),
				new ModPreBills(),
				new ModPrevPagoServList(),
				new DeletePreBills()				
				};
			// If, for example, the base already held two definitions and returned 2,
			// PreBillCommonData would sit at slot 2 and DeletePreBills at slot 5, and all four
			// accessors would shift with it.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __PreBillData__()
		{
			this("PreBillData", false, false);
			// The arranger is installed only by the public constructor, so anything built through
			// the protected constructor gets none unless it writes its own.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public PreBillCommonData getPreBillCommonData() throws InvalidRequest
		{
			// Reads instance 0, the only instance a single-valued child slot is given by
			// writeOnlyInstance.
			return (PreBillCommonData)((PreBillCommonData)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
		}
		
		public void setPreBillCommonData(PreBillCommonData PreBillCommonData) throws InvalidResult
		{
			// writeOnlyInstance stores the value as the slot's sole instance, unlike addInstance
			// in the list containers; every setter in this file then calls the update method on
			// the same index, and the two indexes must stay identical when editing.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(PreBillCommonData);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public ModPreBills getModPreBills() throws InvalidRequest
		{
			// Offset 1 matches ModPreBills, second in the constructor array.
			return (ModPreBills)((ModPreBills)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
		}
		
		public void setModPreBills(ModPreBills ModPreBills) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(ModPreBills);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
		}
		
		public ModPrevPagoServList getModPrevPagoServList() throws InvalidRequest
		{
			// Offset 2 matches ModPrevPagoServList, third in the constructor array.
			return (ModPrevPagoServList)((ModPrevPagoServList)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0));
		}
		
		public void setModPrevPagoServList(ModPrevPagoServList ModPrevPagoServList) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 2).writeOnlyInstance(ModPrevPagoServList);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
		}
		
		public DeletePreBills getDeletePreBills() throws InvalidRequest
		{
			// Offset 3 matches DeletePreBills, last of the four children.
			return (DeletePreBills)((DeletePreBills)readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0));
		}
		
		public void setDeletePreBills(DeletePreBills DeletePreBills) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 3).writeOnlyInstance(DeletePreBills);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 3]);
		}
	}
	
	
	/**
	 * Flat record of seven simple fields and no children; each getter casts to the Java type of
	 * the ExchangeVariable subclass at its offset.
	 */
	class PreBillCommonData extends ExchangeStructure
	{
		/**
		 * Start of this record's seven fields in the inherited simpleDefinitions; codStatePreBill
		 * is at offset 0 and nPrevisPago at offset 6, following the array below.
		 */
		private int nInitialSimpleDefinition;
		
		protected PreBillCommonData(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// The first four variables are built with an extra true argument that the last three
			// omit; what that flag enforces is decided inside the ExchangeVariable classes.
			ExchangeVariable[] simpleDefinitions = 
			{
				new ExchangeVariable_String("codStatePreBill", "", true),
				new ExchangeVariable_Long("unidadSumin", "", true),
				new ExchangeVariable_Double("numUnitsFuel", "", true),
				new ExchangeVariable_Long("codUnidadFuel", "", true),
				new ExchangeVariable_String("codTermEnFuel", ""),
				new ExchangeVariable_Date("date_month", ""),
				new ExchangeVariable_Long("nPrevisPago", "")				
				};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public PreBillCommonData()
		{
			this("PreBillCommonData", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public String getCodStatePreBill() throws InvalidRequest
		{
			// The cast must match the variable at the offset: offset 0 is an
			// ExchangeVariable_String, so String; a getter pointed at a slot of another type would
			// fail its cast.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		public void setCodStatePreBill(String codStatePreBill) throws InvalidResult
		{
			// The value is written first and the same definition is then passed to
			// updateSimpleStructure; both calls use offset 0.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], codStatePreBill);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		public Long getUnidadSumin() throws InvalidRequest
		{
			// Offset 1 is an ExchangeVariable_Long, hence the Long cast.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		
		public void setUnidadSumin(Long unidadSumin) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], unidadSumin);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		public Double getNumUnitsFuel() throws InvalidRequest
		{
			// Offset 2 is an ExchangeVariable_Double, hence Double.
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		
		public void setNumUnitsFuel(Double numUnitsFuel) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], numUnitsFuel);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
		public Long getCodUnidadFuel() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		
		public void setCodUnidadFuel(Long codUnidadFuel) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], codUnidadFuel);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}
		public String getCodTermEnFuel() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
		
		public void setCodTermEnFuel(String codTermEnFuel) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], codTermEnFuel);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		}
		public Date getDateMonth() throws InvalidRequest
		{
			// Offset 5 is the ExchangeVariable_Date registered as date_month, exposed here as
			// getDateMonth.
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}
		
		public void setDateMonth(Date date_month) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], date_month);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
		}
		public Long getNPrevisPago() throws InvalidRequest
		{
			// Offset 6, the last of the seven, is an ExchangeVariable_Long.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}
		
		public void setNPrevisPago(Long nPrevisPago) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], nPrevisPago);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
		}		
	}
	
	
	/**
	 * List container for ModPreBill entries kept in a single child slot; count, indexed get, add
	 * and remove all work on that slot, and ModPreBillIterator walks it by index.
	 */
	class ModPreBills extends ExchangeStructure
	{
		/**
		 * Only one child definition is appended, so every accessor uses offset 0.
		 */
		private int nInitialComplexDefinition;
		
		protected ModPreBills(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = 
			{
				new ModPreBill()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public ModPreBills()
		{
			this("modPreBills", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getModPreBillCount() throws InvalidRequest
		{
			// Read on every call; the iterator calls this on each hasNext and next, so its bound
			// is the count at that moment.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		
		public ModPreBill getModPreBill(int n) throws InvalidRequest
		{
			// n goes straight to readInstance with no range check here; an index outside 0 to
			// count minus 1 is handled by the base.
			return (ModPreBill)((ModPreBill)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n));
		}
		
		public void addModPreBill(ModPreBill modPreBill) throws InvalidResult
		{
			// addInstance adds a further instance to the slot, which is how the list grows, as
			// opposed to the single-valued writeOnlyInstance.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(modPreBill);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public void removeModPreBill(int n) throws InvalidResult
		{
			// The iterator calls this with the index of the element it last returned.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		
		/**
		 * One list entry with thirteen simple fields and no children.
		 */
		public static class ModPreBill extends ExchangeStructure
		{
			/**
			 * Offsets 0 to 12 follow the thirteen-entry array below; imp_PreFact2 is at 4 and
			 * imp_PreFact at 8, so the similarly named accessors read different slots.
			 */
			private int nInitialSimpleDefinition;
			
			protected ModPreBill(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable[] simpleDefinitions = 
				{
					new ExchangeVariable_Long("nPrefacturas", ""),
					new ExchangeVariable_Long("optimistLock", ""),
					new ExchangeVariable_Date("dateSince", "", true),
					new ExchangeVariable_Date("dateUntil", "", true),
					new ExchangeVariable_Double("imp_PreFact2", ""),
					new ExchangeVariable_Double("porcIva", ""),
					new ExchangeVariable_Double("codTipoCambio", "", true),
					new ExchangeVariable_Long("codDefaultCurrency", "", true),
					new ExchangeVariable_Double("imp_PreFact", ""),
					new ExchangeVariable_Double("imp_PreFactSist", "", true),
					new ExchangeVariable_Long("codigoMarco", "", true),
					new ExchangeVariable_String("codTypePreBill", "", true),
					new ExchangeVariable_Long("nPrevpagoConc", "")
					};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public ModPreBill()
			{
				// The third argument true lands in the bMandatory parameter, which the base
				// receives first, and false goes to bRepeatable; the container slot is what holds
				// several entries.
				this("modPreBill", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public Long getNPrefacturas() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			
			public void setNPrefacturas(Long nPrefacturas) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nPrefacturas);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public Long getOptimistLock() throws InvalidRequest
			{
				// optimistLock is an ExchangeVariable_Long at offset 1 here and in DeleteList, but
				// each class indexes its own appended block.
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			
			public void setOptimistLock(Long optimistLock) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			public Date getDateSince() throws InvalidRequest
			{
				// dateSince and dateUntil at offsets 2 and 3 are the two Date fields of this
				// entry.
				return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			
			public void setDateSince(Date dateSince) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], dateSince);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			public Date getDateUntil() throws InvalidRequest
			{
				return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
			
			public void setDateUntil(Date dateUntil) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], dateUntil);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
			public Double getImpPreFact2() throws InvalidRequest
			{
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}
			
			public void setImpPreFact2(Double imp_PreFact2) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], imp_PreFact2);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
			public Double getPorcIva() throws InvalidRequest
			{
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}
			
			public void setPorcIva(Double porcIva) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], porcIva);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}
			public Double getCodTipoCambio() throws InvalidRequest
			{
				// codTipoCambio is registered as an ExchangeVariable_Double, so getter and setter
				// use Double.
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}
			
			public void setCodTipoCambio(Double codTipoCambio) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], codTipoCambio);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}
			public Long getCodDefaultCurrency() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}
			
			public void setCodDefaultCurrency(Long codDefaultCurrency) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], codDefaultCurrency);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}
			public Double getImpPreFact() throws InvalidRequest
			{
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}
			
			public void setImpPreFact(Double imp_PreFact) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], imp_PreFact);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}
			public Double getImpPreFactSist() throws InvalidRequest
			{
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}
			
			public void setImpPreFactSist(Double imp_PreFactSist) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], imp_PreFactSist);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}
			public Long getCodigoMarco() throws InvalidRequest
			{
				// Offset 10 is codigoMarco, a Long; ModPrevPagoServ has a field of the same name
				// at a different offset.
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
			}
			
			public void setCodigoMarco(Long codigoMarco) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], codigoMarco);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
			}
			public String getCodTypePreBill() throws InvalidRequest
			{
				// codTypePreBill at offset 11 is the only String field of this entry.
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
			}
			
			public void setCodTypePreBill(String codTypePreBill) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], codTypePreBill);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
			}
			public Long getNPrevpagoConc() throws InvalidRequest
			{
				// Offset 12 is the last slot; a new field appended to the array would take offset
				// 13.
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
			}
			
			public void setNPrevpagoConc(Long nPrevpagoConc) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], nPrevpagoConc);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
			}
			
		}
		
		
		/**
		 * Each call returns a new iterator at position 0; several iterators over one container
		 * each keep their own position.
		 */
		public Iterator getModPreBillIterator()
		{
			return new ModPreBillIterator(this);
		}
		
		/**
		 * Keeps no copy of the list, only a position, and reads count and element from oContainer
		 * on every call, so changes made to the container between calls are seen.
		 */
		public class ModPreBillIterator implements Iterator 
		{
			/**
			 * Index that next returns; it equals the elements returned minus those removed through
			 * this iterator, e.g. two next calls and one remove leave it at 1.
			 */
			private int nActualPos = 0;
			/**
			 * Set by remove and cleared by next, so a second remove of the same element is
			 * refused.
			 */
			private boolean bRemoved = false;
			/**
			 * All reads and removals go through this container reference.
			 */
			private ModPreBills oContainer;
			
			protected ModPreBillIterator(ModPreBills oContainer)
			{
				this.oContainer = oContainer;
			}
			
			public boolean hasNext() 
			{
				try
				{
					// For an empty list the count is 0, so 0 >= 0 and hasNext is false at once.
					if (nActualPos >= oContainer.getModPreBillCount() || nActualPos < 0)
						return false;
					else
						return true;
				}
				catch (InvalidRequest ir)
				{
					// Iterator.hasNext cannot declare InvalidRequest, so the failure is rethrown
					// unchecked with only its message kept.
					throw new IllegalStateException(ir.getMessage());
				}
			}

			public Object next() 
			{
				try
				{
					if (nActualPos >= oContainer.getModPreBillCount() || nActualPos < 0)
					{
						throw new NoSuchElementException();
					}
					else
					{
						// The flag is cleared before reading so the element about to be returned
						// can be removed.
						bRemoved = false;
						// Post-increment: with a count of 3, successive calls return indexes 0, 1
						// and 2, and a fourth call throws NoSuchElementException.
						return oContainer.getModPreBill(nActualPos++);
					}
				}
				catch (InvalidRequest ir)
				{
					// A failed read surfaces here as NoSuchElementException, while hasNext turns
					// the same failure into IllegalStateException.
					throw new NoSuchElementException(ir.getMessage());
				}
			}

			public void remove() 
			{
				try
				{
					// Position 0 means nothing is left to remove; this check runs before the flag,
					// so on a fresh iterator next, remove, remove throws NoSuchElementException on
					// the second remove, not IllegalStateException.
					if (nActualPos <= 0)
						throw new NoSuchElementException();
					else if (bRemoved)
						throw new IllegalStateException("Current element already removed");
					else
					{
						bRemoved = true;
						// Pre-decrement makes the position the index of the element just returned:
						// after next, next, remove it goes from 2 to 1, index 1 is removed, and
						// the next call to next reads index 1 again.
						oContainer.removeModPreBill(--nActualPos);
						return;
					}
				}
				catch (InvalidResult ir)
				{
					// By the time removal fails, bRemoved is already true and the position already
					// decremented, since both change before the container call.
					throw new IllegalStateException(ir.getMessage());
				}
			}
		}
		
	}
	
	
	
	/**
	 * List container for ModPrevPagoServ entries in one child slot, built and accessed the same
	 * way as ModPreBills.
	 */
	class ModPrevPagoServList extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
		
		protected ModPrevPagoServList(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = 
			{
				new ModPrevPagoServ()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public ModPrevPagoServList()
		{
			this("modPrevPagoServList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getModPrevPagoServCount() throws InvalidRequest
		{
			// Live count, re-read by ModPrevPagoServIterator on each hasNext and next.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		
		public ModPrevPagoServ getModPrevPagoServ(int n) throws InvalidRequest
		{
			// n is passed to readInstance unchecked; range handling is the base's.
			return (ModPrevPagoServ)((ModPrevPagoServ)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n));
		}
		
		public void addModPrevPagoServ(ModPrevPagoServ modPrevPagoServ) throws InvalidResult
		{
			// Adds one more instance to the single child slot at offset 0.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(modPrevPagoServ);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public void removeModPrevPagoServ(int n) throws InvalidResult
		{
			// Called by the iterator with the index of the element it last returned.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		
		/**
		 * One entry with eleven simple fields at offsets 0 to 10 and no children.
		 */
		public static class ModPrevPagoServ extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;
			
			protected ModPrevPagoServ(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				// Unlike ModPreBill, none of these eleven variables gets the extra true argument,
				// and only codigoMarco carries a non-empty description.
				ExchangeVariable[] simpleDefinitions = 
				{
					new ExchangeVariable_Long("nPrefacturas", ""),
					new ExchangeVariable_Long("codigoMarco", "Codigo del concepto marco, por si nPrefacturas es nulo"),
					new ExchangeVariable_Double("numUnidades", ""),
					new ExchangeVariable_Double("precioUnit", ""),
					new ExchangeVariable_Long("nMoneda", ""),
					new ExchangeVariable_Date("fecDesde", ""),
					new ExchangeVariable_Date("fecHasta", ""),
					new ExchangeVariable_Long("nContservConceptos", ""),
					new ExchangeVariable_Long("nContservPreciosDet", ""),
					new ExchangeVariable_Long("nContCombPrecios", ""),
					new ExchangeVariable_Long("nContCombPreciosMarco", "")
					};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public ModPrevPagoServ()
			{
				// As in ModPreBill, true goes to bMandatory and false to bRepeatable.
				this("modPrevPagoServ", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public Long getNPrefacturas() throws InvalidRequest
			{
				// nPrefacturas shares its name with fields in ModPreBill and DeleteList, but the
				// offset here is into this class's own block.
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			
			public void setNPrefacturas(Long nPrefacturas) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nPrefacturas);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public Long getCodigoMarco() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			
			public void setCodigoMarco(Long codigoMarco) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], codigoMarco);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			public Double getNumUnidades() throws InvalidRequest
			{
				// numUnidades and precioUnit at offsets 2 and 3 are both ExchangeVariable_Double,
				// hence Double.
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}			
			public void setNumUnidades(Double numUnidades) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], numUnidades);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			public Double getPrecioUnit() throws InvalidRequest
			{
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
			
			public void setPrecioUnit(Double precioUnit) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], precioUnit);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
			public Long getNMoneda() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}
			
			public void setNMoneda(Long nMoneda) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], nMoneda);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
			public Date getFecDesde() throws InvalidRequest
			{
				// fecDesde and fecHasta at offsets 5 and 6 are the Date fields of this entry.
				return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}			
			public void setFecDesde(Date fecDesde) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], fecDesde);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}
			public Date getFecHasta() throws InvalidRequest
			{
				return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}			
			public void setFecHasta(Date fecHasta) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], fecHasta);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}
			public Long getNContservConceptos() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}
			
			public void setNContservConceptos(Long nContservConceptos) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], nContservConceptos);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}
			public Long getNContservPreciosDet() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}
			
			public void setNContservPreciosDet(Long nContservPreciosDet) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], nContservPreciosDet);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}
			public Long getNContCombPrecios() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}
			
			public void setNContCombPrecios(Long nContCombPrecios) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], nContCombPrecios);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}
			public Long getNContCombPreciosMarco() throws InvalidRequest
			{
				// Offset 10 is the last of the eleven slots.
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
			}
			
			public void setNContCombPreciosMarco(Long nContCombPreciosMarco) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], nContCombPreciosMarco);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
			}
			
		}
		
		
		public Iterator getModPrevPagoServIterator()
		{
			// Returns a new iterator at position 0 over this container.
			return new ModPrevPagoServIterator(this);
		}
		
		/**
		 * Same index-based walk as ModPreBillIterator, bound to this container's count, get and
		 * remove methods.
		 */
		public class ModPrevPagoServIterator implements Iterator 
		{
			/**
			 * Elements returned minus elements removed through this iterator.
			 */
			private int nActualPos = 0;
			private boolean bRemoved = false;
			private ModPrevPagoServList oContainer;
			
			protected ModPrevPagoServIterator(ModPrevPagoServList oContainer)
			{
				this.oContainer = oContainer;
			}
			
			public boolean hasNext() 
			{
				try
				{
					// Bound is the live count, so an empty list yields false immediately.
					if (nActualPos >= oContainer.getModPrevPagoServCount() || nActualPos < 0)
						return false;
					else
						return true;
				}
				catch (InvalidRequest ir)
				{
					// The checked failure is rethrown as IllegalStateException with its message.
					throw new IllegalStateException(ir.getMessage());
				}
			}

			public Object next() 
			{
				try
				{
					if (nActualPos >= oContainer.getModPrevPagoServCount() || nActualPos < 0)
					{
						throw new NoSuchElementException();
					}
					else
					{
						bRemoved = false;
						// Returns the element at the current position and then advances it by one.
						return oContainer.getModPrevPagoServ(nActualPos++);
					}
				}
				catch (InvalidRequest ir)
				{
					// Read failures here become NoSuchElementException, unlike in hasNext.
					throw new NoSuchElementException(ir.getMessage());
				}
			}

			public void remove() 
			{
				try
				{
					// Nothing has been returned, or everything returned was removed; this is
					// checked before bRemoved.
					if (nActualPos <= 0)
						throw new NoSuchElementException();
					else if (bRemoved)
						throw new IllegalStateException("Current element already removed");
					else
					{
						bRemoved = true;
						// Removes the element last returned and moves the position back so the
						// next call to next reads the element now at that index.
						oContainer.removeModPrevPagoServ(--nActualPos);
						return;
					}
				}
				catch (InvalidResult ir)
				{
					// The flag and position have already changed when this is thrown.
					throw new IllegalStateException(ir.getMessage());
				}
			}
		}
		
	}
	
	/**
	 * List container for DeleteList entries in one child slot, built and accessed like the other
	 * two containers.
	 */
	class DeletePreBills extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
		
		protected DeletePreBills(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = 
			{
				new DeleteList()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public DeletePreBills()
		{
			this("deletePreBills", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getDeleteListCount() throws InvalidRequest
		{
			// Live count, re-read by DeleteListIterator on each step.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		
		public DeleteList getDeleteList(int n) throws InvalidRequest
		{
			// n reaches readInstance unchecked.
			return (DeleteList)((DeleteList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n));
		}
		
		public void addDeleteList(DeleteList deleteList) throws InvalidResult
		{
			// Adds one DeleteList instance to the slot at offset 0.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(deleteList);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public void removeDeleteList(int n) throws InvalidResult
		{
			// Removes the instance at n; the iterator passes its decremented position.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		
		/**
		 * Entry with three Long fields at offsets 0 to 2; nPrefacturas and optimistLock get the
		 * extra true argument and nPrevpagoConc does not.
		 */
		public static class DeleteList extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;
			
			protected DeleteList(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable[] simpleDefinitions = 
				{
					new ExchangeVariable_Long("nPrefacturas", "", true),
					new ExchangeVariable_Long("optimistLock", "", true),
					new ExchangeVariable_Long("nPrevpagoConc", "")
					};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public DeleteList()
			{
				// True goes to bMandatory and false to bRepeatable, the same pattern as the other
				// entry classes.
				this("deleteList", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public Long getNPrefacturas() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			
			public void setNPrefacturas(Long nPrefacturas) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nPrefacturas);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public Long getOptimistLock() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			
			public void setOptimistLock(Long optimistLock) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			public Long getNPrevpagoConc() throws InvalidRequest
			{
				// Offset 2 is the last of the three fields.
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			
			public void setNPrevpagoConc(Long nPrevpagoConc) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], nPrevpagoConc);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			
		}
		
		
		public Iterator getDeleteListIterator()
		{
			// Returns a new iterator at position 0 over this container.
			return new DeleteListIterator(this);
		}
		
		/**
		 * Index-based walk over the DeleteList slot, reading count and elements through oContainer
		 * on each call.
		 */
		public class DeleteListIterator implements Iterator 
		{
			/**
			 * Elements returned minus elements removed through this iterator.
			 */
			private int nActualPos = 0;
			private boolean bRemoved = false;
			private DeletePreBills oContainer;
			
			protected DeleteListIterator(DeletePreBills oContainer)
			{
				this.oContainer = oContainer;
			}
			
			public boolean hasNext() 
			{
				try
				{
					// With no DeleteList instances the count is 0 and this returns false.
					if (nActualPos >= oContainer.getDeleteListCount() || nActualPos < 0)
						return false;
					else
						return true;
				}
				catch (InvalidRequest ir)
				{
					// The checked failure is rethrown unchecked, keeping only its message.
					throw new IllegalStateException(ir.getMessage());
				}
			}

			public Object next() 
			{
				try
				{
					if (nActualPos >= oContainer.getDeleteListCount() || nActualPos < 0)
					{
						throw new NoSuchElementException();
					}
					else
					{
						bRemoved = false;
						// Returns the element at the position, then advances it; after the last
						// element the next call throws NoSuchElementException.
						return oContainer.getDeleteList(nActualPos++);
					}
				}
				catch (InvalidRequest ir)
				{
					throw new NoSuchElementException(ir.getMessage());
				}
			}

			public void remove() 
			{
				try
				{
					// A zero position is rejected before the removed flag is checked, so this
					// check wins when both apply.
					if (nActualPos <= 0)
						throw new NoSuchElementException();
					else if (bRemoved)
						throw new IllegalStateException("Current element already removed");
					else
					{
						bRemoved = true;
						// The position is moved back to the index of the element just returned,
						// and that index is removed.
						oContainer.removeDeleteList(--nActualPos);
						return;
					}
				}
				catch (InvalidResult ir)
				{
					// bRemoved and the position have already been updated when a failed removal
					// reaches here.
					throw new IllegalStateException(ir.getMessage());
				}
			}
		}
		
	}
	
	
}

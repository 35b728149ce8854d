/*
 * Keeps three JFreeChart titles for the left, centre and right positions, each starting as an
 * empty TextTitle, and combines them into one CompositeTitle placed at the top or at the bottom of
 * a chart. The emptiness checks let callers skip the composite when all three are blank. Both
 * builders change the position and alignment of the stored title objects themselves, so the later
 * call decides how they are laid out.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import org.jfree.chart.block.BlockContainer;
import org.jfree.chart.block.EmptyBlock;
import org.jfree.chart.block.GridArrangement;
import org.jfree.chart.title.CompositeTitle;
import org.jfree.chart.title.TextTitle;
import org.jfree.chart.title.Title;
import org.jfree.ui.HorizontalAlignment;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.VerticalAlignment;

public class CenBdmGraphTitleData
{
	private Title titleLeft 	= new TextTitle("");
	private Title titleCenter 	= new TextTitle("");
	private Title titleRight 	= new TextTitle("");

	
	public Title getTitleCenter()
	{
		return titleCenter;
	}
	
	public void setTitleCenter(Title titleCenter)
	{
		this.titleCenter = titleCenter;
	}

	public Title getTitleLeft()
	{
		return titleLeft;
	}

	public void setTitleLeft(Title titleLeft)
	{
		this.titleLeft = titleLeft;
	}

	public Title getTitleRight()
	{
		return titleRight;
	}

	public void setTitleRight(Title titleRight)
	{
		this.titleRight = titleRight;
	}
	
	public CompositeTitle getTopCompositeTitle()
	{
		
		// A grid of one row by five cells holds the left title, a spacer, the centre title, a
		// spacer and the right title, in the order they are added.
		BlockContainer blockcontainer = new BlockContainer(new GridArrangement(1, 5));
		// This changes the shared title objects, so calling getBottomCompositeTitle afterwards
		// moves these same titles to the bottom.
		titleLeft.setPosition(RectangleEdge.TOP);
		titleLeft.setVerticalAlignment(VerticalAlignment.TOP);
		titleLeft.setHorizontalAlignment(HorizontalAlignment.LEFT);

		titleCenter.setPosition(RectangleEdge.TOP);
		titleCenter.setVerticalAlignment(VerticalAlignment.TOP);
		titleCenter.setHorizontalAlignment(HorizontalAlignment.CENTER);
		
		titleRight.setPosition(RectangleEdge.TOP);
		titleRight.setVerticalAlignment(VerticalAlignment.TOP);
		titleRight.setHorizontalAlignment(HorizontalAlignment.RIGHT);

		blockcontainer.add(titleLeft, RectangleEdge.LEFT);
    // Zero-height blocks that are 200000 units wide, used only as spacers between the titles.
    blockcontainer.add(new EmptyBlock(200000D, 0D), RectangleEdge.LEFT);
    blockcontainer.add(titleCenter, RectangleEdge.TOP);
    blockcontainer.add(new EmptyBlock(200000D, 0D), RectangleEdge.RIGHT);
    blockcontainer.add(titleRight, RectangleEdge.RIGHT);
    
    CompositeTitle ct = new CompositeTitle(blockcontainer);
    ct.setPosition(RectangleEdge.TOP);
    
    return ct;
	}

	public CompositeTitle getBottomCompositeTitle()
	{
		
		BlockContainer blockcontainer = new BlockContainer(new GridArrangement(1, 5));
		titleLeft.setPosition(RectangleEdge.BOTTOM);
		titleLeft.setVerticalAlignment(VerticalAlignment.BOTTOM);
		titleLeft.setHorizontalAlignment(HorizontalAlignment.LEFT);

		titleCenter.setPosition(RectangleEdge.BOTTOM);
		titleCenter.setVerticalAlignment(VerticalAlignment.BOTTOM);
		titleCenter.setHorizontalAlignment(HorizontalAlignment.CENTER);
		
		titleRight.setPosition(RectangleEdge.BOTTOM);
		titleRight.setVerticalAlignment(VerticalAlignment.BOTTOM);
		titleRight.setHorizontalAlignment(HorizontalAlignment.RIGHT);

		blockcontainer.add(titleLeft, RectangleEdge.LEFT);
    blockcontainer.add(new EmptyBlock(200000D, 0D), RectangleEdge.LEFT);
    blockcontainer.add(titleCenter, RectangleEdge.BOTTOM);
    blockcontainer.add(new EmptyBlock(200000D, 0D), RectangleEdge.RIGHT);
    blockcontainer.add(titleRight, RectangleEdge.RIGHT);
    
    CompositeTitle ct = new CompositeTitle(blockcontainer);
    ct.setPosition(RectangleEdge.BOTTOM);
    
    return ct;
	}

	/**
	 * A title counts as empty only when it is null or is a TextTitle with empty text; any other
	 * Title subclass is never treated as empty.
	 */
	public boolean isEmptyTitleLeft()
	{
		boolean bIsEmpty = false;
		
		if (titleLeft == null)
		{
			bIsEmpty = true;
		}
		else if (titleLeft instanceof TextTitle)
		{
			if (((TextTitle)titleLeft).getText().equals(""))
			{
				bIsEmpty = true;
			}
		}

		return bIsEmpty;
	}

	public boolean isEmptyTitleCenter()
	{
		boolean bIsEmpty = false;
		
		if (titleCenter == null)
		{
			bIsEmpty = true;
		}
		else if (titleCenter instanceof TextTitle)
		{
			if (((TextTitle)titleCenter).getText().equals(""))
			{
				bIsEmpty = true;
			}
		}

		return bIsEmpty;
	}

	public boolean isEmptyTitleRight()
	{
		boolean bIsEmpty = false;
		
		if (titleRight == null)
		{
			bIsEmpty = true;
		}
		else if (titleRight instanceof TextTitle)
		{
			if (((TextTitle)titleRight).getText().equals(""))
			{
				bIsEmpty = true;
			}
		}

		return bIsEmpty;
	}

	/**
	 * True only when all three titles are empty by the per-position rules above.
	 */
	public boolean isEmpty()
	{
		return  (
				(isEmptyTitleLeft()) && 
				(isEmptyTitleCenter()) &&
				(isEmptyTitleRight())
				);
	}

}

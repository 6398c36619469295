package vallania;

import java.awt.Component;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

// ******************************************************************************************************
//
// TcRenderer
//
//

// Tree cell renderer
class TcRenderer extends DefaultTreeCellRenderer
	{
	private ArrayList<MenuItem> mMenuItemList = new ArrayList<MenuItem>() ; // Stores menu items

	TcRenderer(ArrayList<MenuItem> pMenuItemList) {mMenuItemList = pMenuItemList ;}
	
	// Tree cell renderer
	public Component getTreeCellRendererComponent(JTree    pTree,
		Object   pValue,
		boolean  pSelected,
		boolean  pExpanded,
		boolean  pLeaf,
		int      pRow,
		boolean  pHasFocus)
		{
		// Let the default renderer set text, icon and colors first; the code below only adjusts
		// the tooltip and enabled state.
		super.getTreeCellRendererComponent(pTree, pValue, pSelected,
			pExpanded, pLeaf, pRow, pHasFocus);
		ResourceBundle lKeysDlgBundle = java.util.ResourceBundle.getBundle("vallania/KeysDlgBundle") ;
		if (pLeaf) // Value is leaf object?
			{
			DefaultMutableTreeNode lNode = (DefaultMutableTreeNode) pValue;
			DefaultMutableTreeNode lPNode = (DefaultMutableTreeNode) lNode.getParent();
			String lNodeName = lNode.toString();
			// Add tool tip texts
			setToolTipText(null);
			for (int i = 0; i < mMenuItemList.size(); i++) 
				{
				MenuItem lMenuItem = mMenuItemList.get(i);
				// The first menu item whose name equals the node text supplies the tooltip; later
				// duplicates are ignored.
				if (lMenuItem.mName.equals(lNodeName)) 
					{
					setToolTipText(lMenuItem.mCmd + ": " + lMenuItem.mHelp);
					break;
					}
				}
			// Gray out tree nodes that cannot be used
			if ( lNode.getUserObject().equals(lKeysDlgBundle.getString("HandleWheelGestures")) )
				setEnabled(false) ;
			if ( lNode.getUserObject().equals(lKeysDlgBundle.getString("HandleFunctionKeys")) )
				setEnabled(false) ;
			if (!KeysOkCancelDialog.isFunctionUsable(lNodeName) )
				setEnabled(false) ; // Enabled only if function is present in this version
			}
		else // Inner node?
			{
			// Only the inner node labeled literally "Joystick" is grayed out; other inner nodes
			// keep the default state.
			if (((DefaultMutableTreeNode)pValue).getUserObject().equals("Joystick"))
				{
				setEnabled(false);
				}
			}
		return(this) ;
		} // renderer
		
	} // class TcRenderer

package com.teldabex.no.beerprice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;

import java.util.Calendar;

/**
 * Lists nearby pubs for reporting a price, as AddSelectionBarList does for a selection. Tapping
 * a pub opens ReportPrice1 with that pub's prices of today, unless the daily price-report limit
 * has been reached.
 */
public class AddPriceBarList extends AddSelectionBarList
{
	@Override
	int layout()
	{
		return R.layout.add_price_search;
	}

	@Override
	void report(SharedPreferences cday, SetGetMethods obj)
	{
		if(cday.getInt("RPLimit", -1)>=8)
		{
			AlertDialog.Builder alertbox = new AlertDialog.Builder(getParent());
			alertbox.setMessage(getResources().getString(R.string.report_price_limit_alert));
			alertbox.setNeutralButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {}
			});
			alertbox.create().show();
		}
		else
		{
			// ReportPrice1 reads the bar's country through Information.Bar_id, and
			// ReportPrice3 sends barid as the pub id.
			Information.Bar_id=obj.getId();
			ReportPrice3.barid=obj.getId();
			// Today's prices are the starting values, as on the bar's own screen. In
			// getInformation the day's same-price flag is column 3+2k, its price 17+4k and
			// its evening price 45+4k, with k=0 for Sunday; a null flag counts as "0".
			int k=Calendar.getInstance().get(Calendar.DAY_OF_WEEK)-1;
			DBAdapter db=new DBAdapter(this);
			db.open();
			Cursor c = db.getInformation(obj.getId());
			if(c.moveToFirst())
			{
				ReportPrice1.price=Integer.parseInt(c.getString(17+4*k));
				if(!"1".equals(c.getString(3+2*k)))
					ReportPrice2.price2=Integer.parseInt(c.getString(45+4*k));
			}
			c.close();
			db.close();
			Activity4.group.replaceContentView("ReportPrice1", new Intent(this, ReportPrice1.class));
		}
	}
}

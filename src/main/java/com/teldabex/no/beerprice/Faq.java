/*
 * Shows the FAQ tab's list of questions read from the database and opens the chosen one.
 * processFAQ fills faqlist with each row's id and name, and onCreate gives that list to
 * FaqBaseAdapter. A tap passes the row's id to Answer through a static field before the tab
 * content is replaced.
 */
package com.teldabex.no.beerprice;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import java.util.ArrayList;

public class Faq extends TrackedActivity 
{
	/**
	 * processFAQ appends to this list without clearing it, and it is filled once per activity
	 * instance from onCreate.
	 */
	ArrayList<SetGetMethods> faqlist = new ArrayList<SetGetMethods>();
	
	public void processFAQ()
	{	
		DBAdapter db = new DBAdapter(this);
	        
	    db.open();
	    
        Cursor c = db.getAllFAQName();
        // An empty result leaves faqlist empty; column 0 is the id as text and column 1 the
        // question name.
        if (c.moveToFirst())
        {
        	for(int i=0;i<c.getCount();i++)
            {	
            	SetGetMethods obj = new SetGetMethods();
            	obj.setId(Integer.parseInt(c.getString(0)));
            	obj.setName(c.getString(1));
               
                faqlist.add(obj);
            	c.moveToNext();
            }	
        }
        c.close();
        db.close();
	}
    @Override
    public void onCreate(Bundle savedInstanceState)
    {	
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.faq);
		
		/////////////////////////TabHost Activity////////////////////////////////////
		Activity4.id=151;
		// Activity4's static id and con are set for the tab's activity group before the list is
		// built.
		Activity4.con=this;
		///////////////////////////////////////////////////////////////////////////
	
		processFAQ();
		
		TextView txt = (TextView)findViewById(R.id.faq_title);
		txt.setTypeface(MainActivity.dsbFont);
		
		final ListView lv1 = (ListView) findViewById(R.id.faq_listview);
		lv1.setAdapter(new FaqBaseAdapter(this,faqlist));
	    
	    lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
            {
            	Intent myIntent = new Intent(Faq.this , Answer.class);
            	SetGetMethods obj=(SetGetMethods)lv1.getItemAtPosition(position);	
            	// The question id is passed through Answer's static id, which is set before the
            	// content switch.
            	Answer.id = obj.getId();
            	
            	//////////////////////////TabHost replace Activity////////////////////////////////
            	
        		Activity4.group.replaceContentView("Answer", myIntent);
        		
        		/////////////////////////////////////////////////////////////////////////////////  
            }
        });
    }
}

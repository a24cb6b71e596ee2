/*
 * Sets up a tab screen whose layout holds a grid menu. onCreate inflates the layout and fills an
 * ordered list with entries, each built with this activity. It then hands that list to an adapter
 * on the grid, and finally creates and executes one more object. No state is kept in fields.
 */
package com.elnerel.spm.tabs;

import android.os.Bundle;
import android.widget.GridView;

import com.elnerel.spm.activity.publicservice.n;
import com.elnerel.spm.g.aa;
import com.elnerel.spm.g.ac;
import com.elnerel.spm.g.ae;
import com.elnerel.spm.g.ag;
import com.elnerel.spm.g.ai;
import com.elnerel.spm.g.k;
import com.elnerel.spm.g.m;
import com.elnerel.spm.g.o;
import com.elnerel.spm.g.q;
import com.elnerel.spm.g.s;
import com.elnerel.spm.g.u;
import com.elnerel.spm.g.w;
import com.elnerel.spm.g.y;
import com.quararex.pay.R;

import java.util.ArrayList;
import java.util.List;

public class PaActivity1 extends BaseTabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_pa);
		// The cast assumes gvMenu in tab_pa is a GridView; setContentView must run first or the
		// lookup finds no view.
		GridView gridView = (GridView) findViewById(R.id.gvMenu);
		// menu entries shown in the grid, in display order
		List list = new ArrayList();
		list.add(new ag(PaActivity1.this));
		list.add(new u(PaActivity1.this));
		list.add(new s(PaActivity1.this));
		list.add(new w(PaActivity1.this));
		// These five entries share class ac and differ only in the n constant, icon and label
		// resources passed in.
		list.add(new ac(PaActivity1.this,
				n.water, R.drawable.icon_menu_06,
				R.string.txt_menu_06)); // 水费
		list.add(new ac(PaActivity1.this,
				n.electric, R.drawable.icon_menu_07,
				R.string.txt_menu_07)); // 电费
		list.add(new ac(PaActivity1.this,
				n.gas, R.drawable.icon_menu_08,
				R.string.txt_menu_08)); // 燃气费
		list.add(new ac(
				PaActivity1.this, n.tel,
				R.drawable.icon_menu_11, R.string.txt_menu_11)); // 电话费
		list.add(new ac(
				PaActivity1.this, n.tv,
				R.drawable.icon_menu_15,
				R.string.txt_menu_tv)); // 电视费
		list.add(new y(
				PaActivity1.this));
		list.add(new k(
				PaActivity1.this));
		list.add(new aa(
				PaActivity1.this));
		list.add(new com.elnerel.spm.g.g(PaActivity1.this));
		list.add(new o(
				PaActivity1.this));
		list.add(new m(
				PaActivity1.this));
		list.add(new ai(
				PaActivity1.this));
		list.add(new q(
				PaActivity1.this));
		list.add(new ae(
				PaActivity1.this));

		// The adapter receives the finished list, so every entry must be added before this line.
		gridView.setAdapter(new com.elnerel.spm.g.a_2(PaActivity1.this, list));
		// Started only after the grid has its adapter.
		com.elnerel.spm.m.h task = new com.elnerel.spm.m.h(PaActivity1.this);
		task.execute("");
	}

	@Override
	protected void onDestroy() {
		// Adds nothing beyond the base class teardown.
		super.onDestroy();
	}
}

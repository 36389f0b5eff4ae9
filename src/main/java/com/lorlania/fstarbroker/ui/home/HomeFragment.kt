/*
 * Hosts a WebView whose setup is handed to a HomeViewModel assigned from outside. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.lorlania.fstarbroker.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lorlania.fstarbroker.databinding.FragmentHomeBinding

class HomeFragment: Fragment() {

    private var _binding: FragmentHomeBinding? = null

    private val binding get() = _binding!!

    /**
     * Whoever creates the fragment sets this. If it is still null when the view is created, the
     * safe calls skip both the observer and the WebView setup.
     */
    var vm: HomeViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: View = binding.root
        vm?.isLoading?.observe(getViewLifecycleOwner()) {
        }

        vm?.setupWebView(binding.webView, "https://m.estate.example")
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any use of binding throws through the !! in its getter.
        _binding = null
    }
}

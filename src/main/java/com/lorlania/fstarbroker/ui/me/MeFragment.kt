/*
 * Builds the profile tab: a version label and buttons that forward to MeViewModel methods or to
 * WebAct's agreement and privacy pages. The binding exists only between onCreateView and
 * onDestroyView. Each click gets its context or activity when it fires, not when the view is
 * built.
 */
package com.lorlania.fstarbroker.ui.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lorlania.fstarbroker.databinding.FragmentMeBinding
import com.lorlania.fstarbroker.ui.web.WebAct

class MeFragment : Fragment() {

    private var _binding: FragmentMeBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The viewModels delegate is lazy and scoped to this fragment, so the first click creates
        // the model, and later clicks, even after the view is recreated, reuse the same instance.
        val model by viewModels<MeViewModel>()
        _binding = FragmentMeBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // This is the same fixed string as on the about screen, so both labels need updating
        // together.
        binding.txtVersion.text = "V1.1.3"
        binding.btnServicePhone.setOnClickListener { model.callServicePhone(requireContext()) }
        binding.btnAbout.setOnClickListener { model.openAbout(requireActivity()) }
        binding.btnFeedback.setOnClickListener { model.openFeedback(requireActivity()) }
        binding.btnJubao.setOnClickListener { model.showJuBaoDialog(requireActivity()) }
        binding.btnPrivacy.setOnClickListener { WebAct.userAgreement(requireActivity()) }
        binding.btnPrivacy2.setOnClickListener { WebAct.privacyPolicy(requireActivity()) }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
